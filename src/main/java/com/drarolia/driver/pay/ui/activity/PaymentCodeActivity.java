/*
 * Displays a payment QR code passed as Base64 text, together with the order amount and a label
 * naming Alipay or WeChat. The image is decoded into a Bitmap once in onCreate and recycled in
 * onDestroy.
 */
package com.drarolia.driver.pay.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.view.CustomTitleView;

public class PaymentCodeActivity extends BaseRxActivity {

    CustomTitleView viewTitle;
    ImageView payCode;
    TextView txtOrderPrice;
    TextView codeType;

    private Order mOrder;
    private String aliQrCodeBase64Str = "";
    private Bitmap decodedByte;
    private int payType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_code);
        // This screen binds its own views with ButterKnife before any of them are used.
        ButterKnife.bind(this);
        aliQrCodeBase64Str = getIntent().getStringExtra("pay_qr_code");
        payType = getIntent().getIntExtra("payType", 0);
        mOrder = (Order) getIntent().getSerializableExtra("orderInfo");
        if (mOrder.prePay) {
            // postPayAmount is in hundredths, so 1250 appears as 金额：12.50元.
            txtOrderPrice.setText("金额：" + String.format("%.2f", mOrder.postPayAmount / 100.00) + "元");
        } else {
            txtOrderPrice.setText("金额：" + String.format("%.2f", mOrder.postPayAmount / 100.00) + "元");
        }

        byte[] decodedString = Base64.decode(aliQrCodeBase64Str, Base64.DEFAULT);
        // decodeByteArray returns null for bytes that are not an image, which leaves the ImageView
        // empty.
        decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        payCode.setImageBitmap(decodedByte);
        // Only payType 1 is labelled Alipay; 2 and the default 0 both get the WeChat label.
        if (payType == 1) {
            codeType.setText("支付宝收款码");
        } else {
            codeType.setText("微信收款码");
        }

    }

    @Override
    protected void onDestroy() {
        if (decodedByte != null) {
            // Recycling frees the bitmap's pixels as soon as the screen goes away.
            decodedByte.recycle();
            decodedByte = null;
        }
        super.onDestroy();
    }
}
