/*
 * Resource id of the drawable that MainActivity sets on its loading spinner.
 */
package com.solnefen.beachlandinghxdz;

public final class R$anim {
    public static final int anim = 0x7f040000;
}
