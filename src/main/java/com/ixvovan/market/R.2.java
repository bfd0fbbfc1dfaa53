package com.ixvovan.market;

public final class R {
}
