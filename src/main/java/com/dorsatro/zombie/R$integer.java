package com.dorsatro.zombie;

/**
 * No integer resources are declared, so this class has no members.
 */
public final class R$integer {
}
