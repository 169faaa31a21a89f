package com.solnefen.beachlandinghxdz;

public final class R {
}
