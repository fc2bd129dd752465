package com.dorsatro.zombie;

/**
 * No plurals resources are declared, so the class stays empty.
 */
public final class R$plurals {
}
