package com.yy.only.base.activity;

import com.google.gson.reflect.TypeToken;
import com.yy.only.base.manager.AppInfoItem;

import java.util.List;

/**
 * The type of the saved notification app list, for Gson.
 */
final class NotificationAppTypeToken extends TypeToken<List<AppInfoItem>> {
}
