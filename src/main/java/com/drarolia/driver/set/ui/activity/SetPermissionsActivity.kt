/*
 * Shows two system settings, the window permission and battery optimization exemption, as buttons
 * whose label and colour reflect their current state. The checks run in onCreate and again in
 * onRestart, so returning from a settings screen opened by a tap refreshes the buttons. The button
 * text itself serves as the state: a tap opens the setting only while the label is not "已开启". The
 * third button always opens the whitelist setting.
 */
package com.drarolia.driver.set.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView

import com.drarolia.driver.R
import com.drarolia.driver.base.utils.SettingUtil
import com.drarolia.driver.base.utils.WindowPermissionCheck
import kotlinx.android.synthetic.main.activity_set_permissions.*

class SetPermissionsActivity : AppCompatActivity() {

    private var isOpenWind = false
    private var isIgnoringBatteryOptimizations = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_permissions)
        isOpenWind = WindowPermissionCheck.checkPermission(this)
        checkView(set_view_1, isOpenWind)
        isIgnoringBatteryOptimizations = SettingUtil.isIgnoringBatteryOptimizations(this)
        checkView(set_view_2, isIgnoringBatteryOptimizations)
        set_view_1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Compares against the label that checkView sets for the enabled state, so an
                // already granted permission ignores the tap.
                if (set_view_1.text != "已开启")
                    WindowPermissionCheck.openPermission(this@SetPermissionsActivity)
            }
        })

        set_view_2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (set_view_2.text != "已开启")
                    SettingUtil.checkIsIgnoringBatteryOptimizations(this@SetPermissionsActivity)
            }
        })

        // Has no state check; every tap calls checkWhiteList.
        set_view_3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                SettingUtil.checkWhiteList(this@SetPermissionsActivity)
            }
        })

    }

    // Enabled gives the label "已开启" in dark text on a white background. Disabled gives "快速设置" in
    // white text on a red background.
    private fun checkView(view: TextView, isCheck: Boolean) {
        if (isCheck) {
            view.text = "已开启"
            view.setTextColor(Color.parseColor("#333333"))
            view.setBackgroundResource(R.drawable.bg_btn_white)
        } else {
            view.text = "快速设置"
            view.setTextColor(Color.parseColor("#ffffff"))
            view.setBackgroundResource(R.drawable.bg_btn_red)
        }
    }

    // Runs when the activity comes back from being stopped, for example after a settings screen
    // opened by a tap is closed, so a change the user just made appears on the buttons.
    override fun onRestart() {
        super.onRestart()
        isOpenWind = WindowPermissionCheck.checkPermission(this)
        checkView(set_view_1, isOpenWind)
        isIgnoringBatteryOptimizations = SettingUtil.isIgnoringBatteryOptimizations(this)
        checkView(set_view_2, isIgnoringBatteryOptimizations)
    }


}
