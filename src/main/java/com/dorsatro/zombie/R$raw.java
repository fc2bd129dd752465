package com.dorsatro.zombie;

/**
 * No raw resources are declared, so this class holds no constants.
 */
public final class R$raw {
}
