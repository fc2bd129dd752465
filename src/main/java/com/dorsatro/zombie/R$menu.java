package com.dorsatro.zombie;

/**
 * No menu resources are declared, so this class holds no constants.
 */
public final class R$menu {
}
