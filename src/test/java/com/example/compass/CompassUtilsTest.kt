package com.example.compass

import com.example.compass.CompassUtils.AngleCompass
import com.example.compass.CompassUtils.AngleCompass2
import com.example.compass.CompassUtils.AngleCompass3
import com.example.compass.CompassUtils.CompassType
import com.example.compass.CompassUtils.changeCompass
import com.example.compass.CompassUtils.getCompassBitmap
import com.example.compass.CompassUtils.int2CompassType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CompassUtilsTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun reset() = resetCompassUtils()

    /** The list index that getCompassBitmap picks, read off the picture's width (file i.png is i wide). */
    private fun index(angle: Float, type: CompassType) = getCompassBitmap(angle, type)!!.width - 1

    @Test
    fun int2CompassTypeFollowsItsOwnOrder() {
        val expected = listOf(
            CompassType.eightMansions, CompassType.fuxingshuifa, CompassType.eryuanbayun, CompassType.xuankong,
            CompassType.xianhoutian, CompassType.eryuanbayunkungua, CompassType.changeshengFive, CompassType.changesheng2,
            CompassType.tianfufanguazhang, CompassType.sanyuanjiuyun, CompassType.sanhe, CompassType.sanyuan,
        )
        assertEquals(expected, (1..12).map { int2CompassType(it) })
        assertEquals(CompassType.unknow, int2CompassType(0))
        assertEquals(CompassType.unknow, int2CompassType(13))
        assertThrows(NullPointerException::class.java) { int2CompassType(null) }
    }

    @Test
    fun changeCompassCountsUsesReleasesClearsAndReloads() {
        val dir = writeNumberedPictures(folder.root)
        changeCompass(null, CompassType.xuankong, context, dir)
        changeCompass(null, CompassType.xuankong, context, dir)
        changeCompass(CompassType.xuankong, CompassType.sanhe, context, dir)
        // One of two uses released: still loaded.
        assertNotNull(getCompassBitmap(0f, CompassType.xuankong))
        assertNotNull(getCompassBitmap(0f, CompassType.sanhe))

        changeCompass(CompassType.xuankong, CompassType.sanhe, context, dir)
        assertNull(getCompassBitmap(0f, CompassType.xuankong))

        // Releasing a type never counted adds no count, so one use loads it.
        changeCompass(CompassType.eightMansions, CompassType.sanhe, context, dir)
        changeCompass(null, CompassType.eightMansions, context, dir)
        assertNotNull(getCompassBitmap(0f, CompassType.eightMansions))

        // The Integer codes go through int2CompassType; a released type loads again on its next use.
        changeCompass(11, 4, context, dir)
        assertNotNull(getCompassBitmap(0f, CompassType.xuankong))
    }

    @Test
    fun setCompassBitmapReadsEachTypesFiles() {
        val dir = folder.root
        for (i in 1..7) writePicture(dir, "$i.png", i)
        writePicture(dir, "changsheng2_352_357.png", 5)
        val path = dir.path + "/"
        for (type in listOf(CompassType.eightMansions, CompassType.changesheng2, CompassType.sanyuan, CompassType.xianhoutian)) {
            changeCompass(null, type, context, path)
        }
        // A missing file leaves a null entry: 8.png is eightMansions' index 7.
        assertEquals(0, index(30f, CompassType.eightMansions))
        assertNull(getCompassBitmap(0f, CompassType.eightMansions))
        assertEquals(4, index(355f, CompassType.changesheng2))
        assertNull(getCompassBitmap(0f, CompassType.changesheng2))
        // sanyuan has one picture, 1.png, at every angle; xianhoutian comes from the drawables.
        assertEquals(0, index(200f, CompassType.sanyuan))
        assertNotNull(getCompassBitmap(200f, CompassType.xianhoutian))
        assertNull(getCompassBitmap(200f, CompassType.unknow))
    }

    @Test
    fun getCompassBitmapPicksTheSectorOfEachTable() {
        val dir = writeNumberedPictures(folder.root)
        val names = mapOf(0 to "352_357", 1 to "2_357", 5 to "17_22_27_32", 51 to "37_42")
        for ((index, name) in names) writePicture(folder.root, "changsheng2_$name.png", index + 1)
        for (type in CompassType.values()) changeCompass(null, type, context, dir)

        val tables = mapOf(
            CompassType.eightMansions to mapOf(22.65f to 0, 100f to 1, 337.55f to 6, 337.65f to 7, 22.55f to 7),
            CompassType.changeshengFive to mapOf(67.65f to 0, 200f to 4, 337.55f to 8, 337.65f to 9, 7.55f to 9, 7.65f to 10, 37.65f to 11),
            CompassType.changesheng2 to mapOf(352.65f to 0, 357.65f to 1, 2.55f to 1, 20f to 5, 30f to 5, 40f to 51),
            CompassType.xuankong to mapOf(345f to 0, 350f to 1, 356.15f to 2, 4.05f to 2, 4.15f to 3, 337.55f to 47),
            CompassType.sanyuanjiuyun to mapOf(41.15f to 0, 345f to 40, 0f to 42, 4.15f to 43, 37.55f to 47),
        )
        for ((type, sectors) in tables) {
            for ((angle, index) in sectors) assertEquals("$type at $angle", index, index(angle, type))
        }
        // Four types share one table of 24 sectors.
        for (type in listOf(CompassType.eryuanbayun, CompassType.fuxingshuifa, CompassType.tianfufanguazhang, CompassType.eryuanbayunkungua)) {
            val sectors = mapOf(157.65f to 0, 180f to 1, 352.55f to 12, 352.65f to 13, 0f to 13, 7.65f to 14, 157.55f to 23)
            for ((angle, index) in sectors) assertEquals("$type at $angle", index, index(angle, type))
        }
        // Edges are compared as doubles, so each case above stands 0.05° off its edge. Out-of-range
        // angles take each table's fallback.
        assertEquals(7, index(-10f, CompassType.eightMansions))
        assertEquals(13, index(400f, CompassType.eryuanbayun))
    }

    @Test
    fun angleCompassSplitsEachSectorAndLeavesItsEdgesEmpty() {
        assertEquals("坐午向子兼丁癸", AngleCompass(3f))
        assertEquals("坐辛向乙兼酉卯", AngleCompass(100f))
        assertEquals("坐辛向乙兼戍辰", AngleCompass(106f))
        assertEquals("坐丁向癸", AngleCompass(15f))
        assertEquals("坐午向子兼丙壬", AngleCompass(355f))
        for (edge in listOf(0f, 7.5f, 97.5f, 360f, -3f)) assertEquals("", AngleCompass(edge))
    }

    @Test
    fun angleCompass2CountsDownToEachSegmentsEnd() {
        assertEquals("危宿16度", AngleCompass2(344.2f))
        assertEquals("虚宿9度", AngleCompass2(0f))
        assertEquals("虚宿4度", AngleCompass2(5.3f))
        assertEquals("斗宿19度", AngleCompass2(30f))
        assertEquals("箕宿8.5度", AngleCompass2(50f))
        assertEquals("张宿17度", AngleCompass2(165.5f))
        assertEquals("井宿30度", AngleCompass2(204.7f))
        assertEquals("参宿1度", AngleCompass2(243.2f))
        assertEquals("嘴宿1度", AngleCompass2(243.7f))
        assertEquals("毕宿16度", AngleCompass2(244f))
        // Gaps between segments, and angles outside [0, 360).
        for (gap in listOf(49.2f, 243.45f, 316.5f, 360f, -1f)) assertEquals("", AngleCompass2(gap))
    }

    @Test
    fun angleCompass3NamesEachSliceAndNothingOnItsEdges() {
        assertEquals("地雷复卦初爻 坤卦", AngleCompass3(0.5f))
        assertEquals("地雷复卦二爻 坤卦", AngleCompass3(1.0f))
        assertEquals("坤为地卦初爻 坤卦", AngleCompass3(359.9f))
        for (edge in listOf(0f, 0.9375f, 360f, 360.5f)) assertEquals("", AngleCompass3(edge))
    }
}
