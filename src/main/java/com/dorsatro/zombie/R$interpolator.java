package com.dorsatro.zombie;

/**
 * No interpolator resources are declared, so the class is empty.
 */
public final class R$interpolator {
}
