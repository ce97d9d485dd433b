/*
 * Builds a NativeHomeView for each platform view Flutter requests, passing along the activity
 * given at construction.
 */
package com.example.compass

import android.content.Context
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class NativeHomeViewFactory(activity: MainActivity) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    lateinit var mActivity: MainActivity

    init {
        mActivity = activity
    }

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // Args decoded by the standard codec are cast to a nullable map and handed over unchecked.
        val creationParams = args as Map<String?, Any?>?
        return NativeHomeView(context, viewId, creationParams, mActivity)
    }

}
