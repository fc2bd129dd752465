package com.dorsatro.zombie;

/**
 * No xml resources are declared, so the class stays empty.
 */
public final class R$xml {
}
