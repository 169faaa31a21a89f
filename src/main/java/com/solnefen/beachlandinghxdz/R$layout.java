/*
 * Ids of the two layout resources, main and the download notification layout.
 */
package com.solnefen.beachlandinghxdz;

public final class R$layout {
    public static final int main                 = 0x7f030000;
    public static final int umeng_common_download_notification = 0x7f030001;
}
