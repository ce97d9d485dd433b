package com.example.compass

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startRegistersBothViewTypesOpensTheChannelAndForwardsTheHeading() {
        val host = FlutterHost()
        val registry = host.activity.flutterEngine.platformViewsController.registry
        assertTrue(registry.getFactory(MainActivity.HOME_VIEW_TYPE) is NativeHomeViewFactory)
        assertTrue(registry.getFactory(MainActivity.CAMERA_VIEW_TYPE) is NativeViewFactory)

        var heard = -1f
        setGlobalListenerSensor { heard = it }
        host.heading(123.5f)
        assertEquals(123.5f, globalAzimuthValue)
        assertEquals(123.5f, heard)

        assertNull(host.call("setHandStopListen", mapOf("isHandStopListen" to false)))
        assertEquals(FlutterHost.NOT_IMPLEMENTED, host.call("noSuchMethod"))
    }
}
