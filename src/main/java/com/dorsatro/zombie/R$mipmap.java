package com.dorsatro.zombie;

/**
 * No mipmap resources are declared, so the class stays empty.
 */
public final class R$mipmap {
}
