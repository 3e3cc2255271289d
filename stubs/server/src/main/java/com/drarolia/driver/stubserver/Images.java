// Stand-in for the app's backend: the PNG pictures and the update package that it serves.
package com.drarolia.driver.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Images {

    interface Pixels {
        int rgb(int x, int y);
    }

    /** A truecolour PNG (8 bits per channel, no alpha). */
    static byte[] png(int w, int h, Pixels p) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + w * 3];
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int c = p.rgb(x, y);
                        row[1 + x * 3] = (byte) (c >> 16);
                        row[2 + x * 3] = (byte) (c >> 8);
                        row[3 + x * 3] = (byte) c;
                    }
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /**
     * A square code picture for a text: three corner finder squares and a module grid filled from
     * the SHA-256 stream of the text, so each text gives its own picture (not a scannable QR code).
     */
    static byte[] code(String text) {
        final int n = 29, scale = 8, quiet = 4;
        final boolean[][] m = new boolean[n][n];
        byte[] bits = sha256(text.getBytes(StandardCharsets.UTF_8));
        int k = 0;
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++, k++) {
                if (k / 8 >= bits.length) {
                    bits = sha256(bits);
                    k = 0;
                }
                m[y][x] = ((bits[k / 8] >> (k % 8)) & 1) == 1;
            }
        }
        int[][] corners = {{0, 0}, {n - 7, 0}, {0, n - 7}};
        for (int[] c : corners) {
            for (int y = -1; y <= 7; y++) {
                for (int x = -1; x <= 7; x++) {
                    int px = c[0] + x, py = c[1] + y;
                    if (px < 0 || py < 0 || px >= n || py >= n) continue;
                    int r = Math.max(Math.abs(x - 3), Math.abs(y - 3));
                    m[py][px] = r != 2 && r != 4;
                }
            }
        }
        final int size = (n + 2 * quiet) * scale;
        return png(size, size, (x, y) -> {
            int mx = x / scale - quiet, my = y / scale - quiet;
            boolean dark = mx >= 0 && my >= 0 && mx < n && my < n && m[my][mx];
            return dark ? 0x000000 : 0xFFFFFF;
        });
    }

    /** The start-up popup picture: an orange card with a white band. */
    static byte[] poster() {
        return png(540, 960, (x, y) -> y > 380 && y < 580 && x > 60 && x < 480 ? 0xFFFFFF : 0xFF8C1A);
    }

    /** The update package: a zip holding the release notes. */
    static byte[] updatePackage(String version, String description) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("release-notes.txt"));
                zip.write(("version " + version + "\n" + description + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b, int len) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < len; i++) s.append(String.format("%02x", b[i]));
        return s.toString();
    }
}
