package com.yy.only.base.ad.model;

import java.io.Serializable;

/**
 * One ad of the ad list.
 */
public class AdModel implements Serializable {
}
