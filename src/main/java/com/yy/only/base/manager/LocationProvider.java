package com.yy.only.base.manager;

/**
 * A source of locations.
 */
public interface LocationProvider {
}
