/*
 * Holds no attribute ids; the class is empty.
 */
package com.solnefen.beachlandinghxdz;

public final class R$attr {
}
