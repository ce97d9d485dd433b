/*
 * Loads and caches the bitmap sets that draw each compass dial, picks the bitmap that matches a
 * heading in degrees, and turns a heading into three kinds of Chinese label text. changeCompass
 * keeps a reference count per CompassType in compassLifeCycle. It clears the bitmap list of every
 * type whose count falls to zero and has setCompassBitmap fill every list that is still counted.
 * getCompassBitmap maps an angle to an index in the matching list and returns null while that list
 * is empty, so a type must be loaded through changeCompass or setCompassBitmap before its bitmaps
 * come back. AngleCompass, AngleCompass2 and AngleCompass3 are lookups over fixed angle ranges
 * that do not touch the bitmap cache, and all state is static, so every caller in the process
 * shares the same lists and counts.
 */
package com.example.compass;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompassUtils {
	/**
	 * One list per CompassType holds that type's decoded bitmaps in load order, and
	 * getCompassBitmap indexes into it by angle, so the order setCompassBitmap adds them in is
	 * what ties an angle to an image. An empty list means not loaded yet or cleared by
	 * changeCompass. This one holds 8 bitmaps, read at indexes 0 to 7.
	 */
	private static List<Bitmap> eightMansionsList = new ArrayList<Bitmap>();// 八宅罗盘
	/**
	 * Holds 12 bitmaps; getCompassBitmap reads indexes 0 to 11.
	 */
	private static List<Bitmap> changeshengFiveList = new ArrayList<Bitmap>();// 长生五运
	/**
	 * Holds 52 bitmaps, added in the fixed order written out in setCompassBitmap; getCompassBitmap
	 * reads indexes 0 to 51.
	 */
	private static List<Bitmap> changesheng2List = new ArrayList<Bitmap>();// 长生两盘
	/**
	 * Holds 48 bitmaps, indexes 0 to 47.
	 */
	private static List<Bitmap> xuankongList = new ArrayList<Bitmap>();// 玄空
	/**
	 * Holds 24 bitmaps, one per 15-degree sector.
	 */
	private static List<Bitmap> eryuanbayunList = new ArrayList<Bitmap>();// 二元八运
	/**
	 * Holds 24 bitmaps and uses the same sector table as eryuanbayunList.
	 */
	private static List<Bitmap> fuxingshuifaList = new ArrayList<Bitmap>();// 福星水法
	/**
	 * Holds 24 bitmaps and uses the same sector table as eryuanbayunList.
	 */
	private static List<Bitmap> tianfufanguazhangList = new ArrayList<Bitmap>();// 天扶反挂杖
	/**
	 * Holds one bitmap decoded from an app drawable, returned for every angle.
	 */
	private static List<Bitmap> xianhoutianList = new ArrayList<Bitmap>();// 先后天
	/**
	 * Holds 24 bitmaps and uses the same sector table as eryuanbayunList.
	 */
	private static List<Bitmap> eryuanbayunkunguaList = new ArrayList<Bitmap>();// 二元八运坤卦
	/**
	 * Holds 48 bitmaps and uses the same middle-and-edge split as xuankongList, numbered from a
	 * different starting sector.
	 */
	private static List<Bitmap> sanyuanjiuyunList = new ArrayList<Bitmap>();// 三元九运
	/**
	 * Holds one bitmap decoded from an app drawable, returned for every angle.
	 */
	private static List<Bitmap> sanheList = new ArrayList<Bitmap>();// 三合
	/**
	 * Holds one bitmap read from 1.png, returned for every angle.
	 */
	private static List<Bitmap> sanyuanList = new ArrayList<Bitmap>();// 三元

	/**
	 * Reference count per type, changed only inside changeCompass: +1 when a type arrives as the
	 * new compass and −1 when it is passed as the old one. Nothing removes entries, so a type
	 * whose count has reached 0 stays as a key and has its list cleared again on every later call.
	 */
	private static Map<CompassType, Integer> compassLifeCycle = new HashMap<CompassType, Integer>();

	/**
	 * Single-entry cache for getBitmapBySource: the last bitmap it decoded.
	 */
	static Bitmap mOldFindBitmap;
	/**
	 * Resource id that mOldFindBitmap came from. It starts at 0, so a first call with source 0
	 * returns the still-null mOldFindBitmap without decoding anything.
	 */
	static int mOldFindSource;
	/**
	 * Resources that getBitmapBySource decodes from. Nothing in this class assigns it, so it must
	 * be set from outside before the first such call; setCompassBitmap does not use it and takes
	 * its Resources from the Context it is given.
	 */
	public static Resources mResources;

	/**
	 * The declared order differs from the integer codes int2CompassType accepts, so ordinal() is
	 * not the code: eightMansions has ordinal 1 and code 1, but fuxingshuifa has code 2 and
	 * ordinal 6. unknow has no case in any switch below, so it loads nothing and yields no bitmap.
	 */
	public enum CompassType {
		unknow, eightMansions, changeshengFive, changesheng2, xuankong, eryuanbayun, fuxingshuifa, tianfufanguazhang, xianhoutian, eryuanbayunkungua, sanyuanjiuyun, sanhe, sanyuan
	}

	/**
	 * Maps the codes 1 to 12 to compass types; every other value, 0 and negatives included, gives
	 * unknow. Example: 4 returns xuankong and 13 returns unknow. A null index throws
	 * NullPointerException, because the switch unboxes the Integer.
	 */
	public static CompassType int2CompassType(Integer index) {
		switch (index) {
		case 1:
			return CompassType.eightMansions;
		case 2:
			return CompassType.fuxingshuifa;
		case 3:
			return CompassType.eryuanbayun;
		case 4:
			return CompassType.xuankong;
		case 5:
			return CompassType.xianhoutian;
		case 6:
			return CompassType.eryuanbayunkungua;
		case 7:
			return CompassType.changeshengFive;
		case 8:
			return CompassType.changesheng2;
		case 9:
			return CompassType.tianfufanguazhang;
		case 10:
			return CompassType.sanyuanjiuyun;
		case 11:
			return CompassType.sanhe;
		case 12:
			return CompassType.sanyuan;
		}

		return CompassType.unknow;
	}

	/**
	 * Converts both codes before delegating, so an unused old code such as 0 arrives as unknow
	 * rather than null. It is then decremented only if unknow was counted before, which happens
	 * when a code outside 1 to 12 was once passed as newId.
	 */
	public static void changeCompass(Integer old, Integer newId, Context mContext, String picturepath) {
		changeCompass(int2CompassType(old), int2CompassType(newId), mContext, picturepath);
	}

	/**
	 * Moves one reference from old to newId and then reconciles every type in the map. Types whose
	 * count is 0 or below have their list cleared, and types with a positive count go to
	 * setCompassBitmap, which loads only lists that are still empty. Example: with counts
	 * {eightMansions=1}, changeCompass(eightMansions, xuankong, ctx, p) leaves eightMansions=0 and
	 * xuankong=1, clears the eight bitmaps and loads 48 files from p. Passing the same type as old
	 * and newId leaves its count unchanged.
	 */
	public static void changeCompass(CompassType old, CompassType newId, Context mContext, String picturepath) {
		// A null old skips the decrement, so the call only adds a reference to newId.
		if (old != null) {
			Integer count = compassLifeCycle.get(old);

			// A type that was never counted is not inserted here, so decrementing it creates no
			// entry.
			if (count != null) {
				compassLifeCycle.put(old, count - 1);
			}
		}

		// newId must not be null: HashMap accepts the null key, but the enum switch in the loop
		// below throws NullPointerException on it.
		Integer count = compassLifeCycle.get(newId);

		if (count != null) {
			compassLifeCycle.put(newId, count + 1);
		} else {
			compassLifeCycle.put(newId, 1);
		}

		// The map is changed only above this loop, and the body only reads counts and touches the
		// bitmap lists, so iterating keySet raises no ConcurrentModificationException. Every
		// counted type is visited, not just old and newId.
		for (CompassType key : compassLifeCycle.keySet()) {

			int keyCount = compassLifeCycle.get(key);

			// A count of 0 or below means no current user. The list is emptied, so
			// getCompassBitmap returns null for that type until it is loaded again. unknow has no
			// case and passes through unchanged.
			if (keyCount <= 0) {
				switch (key) {

				case eightMansions: {
					// clear() drops only the list's references; the bitmaps themselves are not
					// recycled here.
					eightMansionsList.clear();
					break;
				}

				case changeshengFive: {
					changeshengFiveList.clear();
					break;
				}

				case changesheng2: {
					changesheng2List.clear();
					break;
				}

				case xuankong: {
					xuankongList.clear();
					break;
				}

				case eryuanbayun: {
					eryuanbayunList.clear();
					break;
				}

				case fuxingshuifa: {
					fuxingshuifaList.clear();
					break;
				}

				case tianfufanguazhang: {
					tianfufanguazhangList.clear();
					break;
				}

				case xianhoutian: {
					xianhoutianList.clear();
					break;
				}

				case eryuanbayunkungua: {
					eryuanbayunkunguaList.clear();
					break;
				}

				case sanyuanjiuyun: {
					sanyuanjiuyunList.clear();
					break;
				}

				case sanhe: {
					sanheList.clear();
					break;
				}
				case sanyuan: {
					sanyuanList.clear();
				}
				}
			} else {
				// Every positive type receives the same picturepath. A counted type whose list is
				// still empty therefore loads its files from the folder passed in this call, while
				// lists that are already filled are left as they are.
				setCompassBitmap(mContext, key, picturepath);
			}
		}
	}

	/**
	 * Decodes a drawable from mResources and keeps only the most recent result. Asking again for
	 * the same id returns the same Bitmap object without decoding, and a different id replaces the
	 * cache, so alternating between two ids decodes on every call.
	 */
	static Bitmap getBitmapBySource(int source) {

		if (source == mOldFindSource) {
			return mOldFindBitmap;
		}

		// The id is recorded before the decode, so whatever decodeResource returns, null included,
		// is what later calls with this id get back.
		mOldFindSource = source;
		mOldFindBitmap = BitmapFactory.decodeResource(mResources, mOldFindSource);
		return mOldFindBitmap;
	}

	/**
	 * Fills the list for compassType once: each case first checks that the list is empty, so
	 * repeated calls neither reload nor append. Most types read numbered PNGs joined by plain
	 * string concatenation, so picturePath must end with its own separator: with "dir/" and i = 3
	 * the file is "dir/3.png". BitmapFactory.decodeFile returns null for a file it cannot decode,
	 * and that null is still added, so the list counts as loaded and the slot stays null.
	 */
	public static void setCompassBitmap(Context context, CompassType compassType, String picturePath) {
		Bitmap bitmap;
		// Used only by the two cases that decode app drawables instead of files under picturePath.
		Resources r = context.getResources();
		switch (compassType) {

		case eightMansions: {

			if (eightMansionsList.size() == 0) {
				// Files 1.png to 8.png land at indexes 0 to 7, the positions getCompassBitmap
				// picks for eightMansions.
				for (int i = 1; i <= 8; i++) {
					bitmap = BitmapFactory.decodeFile(picturePath + i + ".png");
					eightMansionsList.add(bitmap);
				}
			}
			break;
		}

		case changeshengFive: {

			if (changeshengFiveList.size() == 0) {
				// Index k holds file (k + 1).png, for k from 0 to 11.
				for (int i = 1; i <= 12; i++) {
					bitmap = BitmapFactory.decodeFile(picturePath + i + ".png");
					changeshengFiveList.add(bitmap);
				}
			}
			break;
		}

		case changesheng2: {

			if (changesheng2List.size() == 0) {
				// All 52 decodes run before the first add, so the list stays empty until every
				// file has been read.
				Bitmap first = BitmapFactory.decodeFile(picturePath + "changsheng2_352_357.png");
				Bitmap two = BitmapFactory.decodeFile(picturePath + "changsheng2_2_357.png");
				Bitmap three = BitmapFactory.decodeFile(picturePath + "changsheng2_2_7.png");
				Bitmap four = BitmapFactory.decodeFile(picturePath + "changsheng2_32_37_42_47.png");
				Bitmap five = BitmapFactory.decodeFile(picturePath + "changsheng2_22_27.png");
				Bitmap six = BitmapFactory.decodeFile(picturePath + "changsheng2_17_22_27_32.png");
				Bitmap seven = BitmapFactory.decodeFile(picturePath + "changsheng2_7_12.png");
				Bitmap eight = BitmapFactory.decodeFile(picturePath + "changsheng2_12_17.png");

				Bitmap nine = BitmapFactory.decodeFile(picturePath + "changsheng2_347_352.png");
				Bitmap ten = BitmapFactory.decodeFile(picturePath + "changsheng2_337_342.png");
				Bitmap eleven = BitmapFactory.decodeFile(picturePath + "changsheng2_332_337_342_347.png");
				Bitmap twelve = BitmapFactory.decodeFile(picturePath + "changsheng2_322_327.png");
				Bitmap thirteen = BitmapFactory.decodeFile(picturePath + "changsheng2_317_322_327_332.png");
				Bitmap fourteen = BitmapFactory.decodeFile(picturePath + "changsheng2_307_312.png");
				Bitmap fifteen = BitmapFactory.decodeFile(picturePath + "changsheng2_302_307_312_317.png");
				Bitmap sixteen = BitmapFactory.decodeFile(picturePath + "changsheng2_292_297.png");

				Bitmap seventeen = BitmapFactory.decodeFile(picturePath + "changsheng2_297_302.png");
				Bitmap eighteen = BitmapFactory.decodeFile(picturePath + "changsheng2_287_292.png");
				Bitmap nineteen = BitmapFactory.decodeFile(picturePath + "changsheng2_277_282.png");
				Bitmap twenty = BitmapFactory.decodeFile(picturePath + "changsheng2_272_277_282_287.png");
				Bitmap twentyone = BitmapFactory.decodeFile(picturePath + "changsheng2_267_262.png");
				Bitmap twentytwo = BitmapFactory.decodeFile(picturePath + "changsheng2_257_262_267_272.png");
				Bitmap twentythree = BitmapFactory.decodeFile(picturePath + "changsheng2_247_252.png");
				Bitmap twentyfour = BitmapFactory.decodeFile(picturePath + "changsheng2_242_247_252_257.png");
				Bitmap twentyfive = BitmapFactory.decodeFile(picturePath + "changsheng2_232_237.png");
				Bitmap twentysix = BitmapFactory.decodeFile(picturePath + "changsheng2_227_232_237_242.png");
				Bitmap twentyseven = BitmapFactory.decodeFile(picturePath + "changsheng2_217_222.png");
				Bitmap twentyeight = BitmapFactory.decodeFile(picturePath + "changsheng2_212_217_222_227.png");
				Bitmap twentynine = BitmapFactory.decodeFile(picturePath + "changsheng2_202_207.png");

				Bitmap thirty = BitmapFactory.decodeFile(picturePath + "changsheng2_197_202_207_212.png");
				Bitmap thirtyone = BitmapFactory.decodeFile(picturePath + "changsheng2_187_192.png");
				Bitmap thirtytwo = BitmapFactory.decodeFile(picturePath + "changsheng2_182_187_192_197.png");
				Bitmap thirtythree = BitmapFactory.decodeFile(picturePath + "changsheng2_172_177.png");
				Bitmap thirtyfour = BitmapFactory.decodeFile(picturePath + "changsheng2_167_172_177_182.png");
				Bitmap thirtyfive = BitmapFactory.decodeFile(picturePath + "changsheng2_157_162.png");
				Bitmap thirtysix = BitmapFactory.decodeFile(picturePath + "changsheng2_152_157_162_167.png");
				Bitmap thirtyseven = BitmapFactory.decodeFile(picturePath + "changsheng2_142_147.png");
				Bitmap thirtyeight = BitmapFactory.decodeFile(picturePath + "changsheng2_147_152.png");
				Bitmap thirtynine = BitmapFactory.decodeFile(picturePath + "changsheng2_137_142.png");
				Bitmap fourty = BitmapFactory.decodeFile(picturePath + "changsheng2_127_132.png");
				Bitmap fourtyone = BitmapFactory.decodeFile(picturePath + "changsheng2_112_127_132_137.png");
				Bitmap fourtytwo = BitmapFactory.decodeFile(picturePath + "changsheng2_112_117.png");
				Bitmap fourtythree = BitmapFactory.decodeFile(picturePath + "changsheng2_107_112_117_122.png");
				Bitmap fourtyfour = BitmapFactory.decodeFile(picturePath + "changsheng2_97_102.png");
				Bitmap fourtyfive = BitmapFactory.decodeFile(picturePath + "changsheng2_92_97_102_107.png");
				Bitmap fourtysix = BitmapFactory.decodeFile(picturePath + "changsheng2_82_87.png");
				Bitmap fourtyseven = BitmapFactory.decodeFile(picturePath + "changsheng2_77_82_87_92.png");
				Bitmap fourtyeight = BitmapFactory.decodeFile(picturePath + "changsheng2_67_72.png");
				Bitmap fourtynine = BitmapFactory.decodeFile(picturePath + "changsheng2_62_67_72_77.png");
				Bitmap fifty = BitmapFactory.decodeFile(picturePath + "changsheng2_52_57.png");
				Bitmap fiftyone = BitmapFactory.decodeFile(picturePath + "changsheng2_47_52_57_62.png");
				Bitmap fiftytwo = BitmapFactory.decodeFile(picturePath + "changsheng2_37_42.png");

				// The add order, not the file name, is the index getCompassBitmap uses: index 0 is
				// first, 1 is two and 51 is fiftytwo.
				changesheng2List.add(first);
				changesheng2List.add(two);
				changesheng2List.add(three);
				changesheng2List.add(four);
				changesheng2List.add(five);
				changesheng2List.add(six);
				changesheng2List.add(seven);
				changesheng2List.add(eight);
				changesheng2List.add(nine);
				changesheng2List.add(ten);
				changesheng2List.add(eleven);
				changesheng2List.add(twelve);
				changesheng2List.add(thirteen);
				changesheng2List.add(fourteen);
				changesheng2List.add(fifteen);
				changesheng2List.add(sixteen);
				changesheng2List.add(seventeen);
				changesheng2List.add(eighteen);
				changesheng2List.add(nineteen);
				changesheng2List.add(twenty);
				changesheng2List.add(twentyone);
				changesheng2List.add(twentytwo);
				changesheng2List.add(twentythree);
				changesheng2List.add(twentyfour);
				changesheng2List.add(twentyfive);
				changesheng2List.add(twentysix);
				changesheng2List.add(twentyseven);
				changesheng2List.add(twentyeight);
				changesheng2List.add(twentynine);
				changesheng2List.add(thirty);
				changesheng2List.add(thirtyone);
				changesheng2List.add(thirtytwo);
				changesheng2List.add(thirtythree);
				changesheng2List.add(thirtyfour);
				changesheng2List.add(thirtyfive);
				changesheng2List.add(thirtysix);
				changesheng2List.add(thirtyseven);
				changesheng2List.add(thirtyeight);
				changesheng2List.add(thirtynine);
				changesheng2List.add(fourty);
				changesheng2List.add(fourtyone);
				changesheng2List.add(fourtytwo);
				changesheng2List.add(fourtythree);
				changesheng2List.add(fourtyfour);
				changesheng2List.add(fourtyfive);
				changesheng2List.add(fourtysix);
				changesheng2List.add(fourtyseven);
				changesheng2List.add(fourtyeight);
				changesheng2List.add(fourtynine);
				changesheng2List.add(fifty);
				changesheng2List.add(fiftyone);
				changesheng2List.add(fiftytwo);

			}
			break;
		}

		case xuankong: {

			if (xuankongList.size() == 0) {
				// 48 files for the 48 indexes getCompassBitmap can return for xuankong.
				for (int i = 1; i <= 48; i++) {
					bitmap = BitmapFactory.decodeFile(picturePath + i + ".png");
					xuankongList.add(bitmap);
				}
			}
			break;
		}

		case eryuanbayun: {

			if (eryuanbayunList.size() == 0) {
				// 24 files, indexes 0 to 23, one per 15-degree sector in getCompassBitmap.
				for (int i = 1; i <= 24; i++) {
					bitmap = BitmapFactory.decodeFile(picturePath + i + ".png");
					eryuanbayunList.add(bitmap);
				}
			}
			break;
		}

		case fuxingshuifa: {

			if (fuxingshuifaList.size() == 0) {
				// Uses the same file names, 1.png to 24.png, as eryuanbayun, so only picturePath
				// tells the two sets apart.
				for (int i = 1; i <= 24; i++) {
					bitmap = BitmapFactory.decodeFile(picturePath + i + ".png");
					fuxingshuifaList.add(bitmap);
				}
			}
			break;
		}

		case tianfufanguazhang: {

			if (tianfufanguazhangList.size() == 0) {
				// Uses the same 24 file names again; the folder in picturePath selects this set.
				for (int i = 1; i <= 24; i++) {
					bitmap = BitmapFactory.decodeFile(picturePath + i + ".png");
					tianfufanguazhangList.add(bitmap);
				}
			}
			break;
		}

		case xianhoutian: {

			if (xianhoutianList.size() == 0) {
				// Reads from the app's drawables through the Context's Resources; picturePath is
				// ignored for this type.
				bitmap = BitmapFactory.decodeResource(r, R.drawable.xianhoutian);
				xianhoutianList.add(bitmap);
			}
			break;
		}

		case eryuanbayunkungua: {

			if (eryuanbayunkunguaList.size() == 0) {
				// Uses the same 24 file names again; the folder in picturePath selects this set.
				for (int i = 1; i <= 24; i++) {
					bitmap = BitmapFactory.decodeFile(picturePath + i + ".png");
					eryuanbayunkunguaList.add(bitmap);
				}
			}
			break;
		}

		case sanyuanjiuyun: {

			if (sanyuanjiuyunList.size() == 0) {
				// 48 files, the same count as xuankong, though getCompassBitmap maps angles to
				// them with a different numbering.
				for (int i = 1; i <= 48; i++) {
					bitmap = BitmapFactory.decodeFile(picturePath + i + ".png");
					sanyuanjiuyunList.add(bitmap);
				}
			}
			break;
		}

		case sanhe: {

			if (sanheList.size() == 0) {
				// Reads from the app's drawables; picturePath is ignored for this type.
				bitmap = BitmapFactory.decodeResource(r, R.drawable.sanhe);
				sanheList.add(bitmap);
			}
			break;
		}

		case sanyuan: {

			if (sanyuanList.size() == 0) {
				// Only 1.png is read, since getCompassBitmap returns index 0 for every angle of
				// this type.
				bitmap = BitmapFactory.decodeFile(picturePath + "1.png");
				sanyuanList.add(bitmap);
			}

			break;
		}
		}
	}

	/**
	 * Chooses the bitmap for heading jiaodu, in degrees, from the list already loaded for
	 * compassType and never loads anything itself. The angle is not normalized, so it must lie in
	 * [0, 360): values below 0, at 360 or above, and NaN fail every range test and land in each
	 * case's final else. Each range includes its lower edge and excludes its upper edge, and the
	 * edges sit at .6 or .1 past whole degrees.
	 */
	public static Bitmap getCompassBitmap(float jiaodu, CompassType compassType) {
		switch (compassType) {

		case eightMansions: {

			// An empty list means setCompassBitmap has not run for this type, or changeCompass has
			// cleared it since.
			if (eightMansionsList.size() == 0) {
				return null;
			}

			int position = 0;
			// Eight 45-degree sectors starting at 22.6. Example: 90 lies in [67.6, 112.6) and
			// gives index 1, the bitmap from 2.png.
			if (jiaodu >= 22.6 && jiaodu < 67.6) {
				position = 0;
			} else if (jiaodu >= 67.6 && jiaodu < 112.6) {
				position = 1;
			} else if (jiaodu >= 112.6 && jiaodu < 157.6) {
				position = 2;
			} else if (jiaodu >= 157.6 && jiaodu < 202.6) {
				position = 3;
			} else if (jiaodu >= 202.6 && jiaodu < 247.6) {
				position = 4;
			} else if (jiaodu >= 247.6 && jiaodu < 292.6) {
				position = 5;
			} else if (jiaodu >= 292.6 && jiaodu < 337.6) {
				position = 6;
			} else {
				// The sector around 0 runs from 337.6 past 360 to 22.6 and cannot be written as
				// one >= and < test, so it is the else branch, index 7.
				position = 7;
			}
			return eightMansionsList.get(position);
		}

		case changeshengFive: {

			if (changeshengFiveList.size() == 0) {
				return null;
			}

			int position = 0;
			// Thirty-degree sectors. Indexes 0 to 8 run upward from 67.6 to 337.6, then the two
			// sectors between 7.6 and 67.6 take 10 and 11. Example: 20 lies in [7.6, 37.6) and
			// gives index 10, the bitmap from 11.png.
			if (jiaodu >= 67.6 && jiaodu < 97.6) {
				position = 0;
			} else if (jiaodu >= 97.6 && jiaodu < 127.6) {
				position = 1;
			} else if (jiaodu >= 127.6 && jiaodu < 157.6) {
				position = 2;
			} else if (jiaodu >= 157.6 && jiaodu < 187.6) {
				position = 3;
			} else if (jiaodu >= 187.6 && jiaodu < 217.6) {
				position = 4;
			} else if (jiaodu >= 217.6 && jiaodu < 247.6) {
				position = 5;
			} else if (jiaodu >= 247.6 && jiaodu < 277.6) {
				position = 6;
			} else if (jiaodu >= 277.6 && jiaodu < 307.6) {
				position = 7;
			} else if (jiaodu >= 307.6 && jiaodu < 337.6) {
				position = 8;
			} else if (jiaodu >= 7.6 && jiaodu < 37.6) {
				position = 10;
			} else if (jiaodu >= 37.6 && jiaodu < 67.6) {
				position = 11;
			} else {
				// Index 9 is the sector that wraps through 0, from 337.6 to 7.6, which is why it
				// is the fallback.
				position = 9;
			}
			return changeshengFiveList.get(position);
		}

		case changesheng2: {

			if (changesheng2List.size() == 0) {
				return null;
			}

			int position = 0;
			// Five-degree bands that do not overlap, so the order of the tests does not change the
			// result. Several indexes serve two bands with one band between them: index 5 covers
			// both [17.6, 22.6) and [27.6, 32.6), while [22.6, 27.6) is index 4. Example: 25 gives
			// 4, the fifth bitmap added, read from changsheng2_22_27.png.
			if (jiaodu >= 352.6 && jiaodu < 357.6) {
				position = 0;
			} else if (jiaodu >= 2.6 && jiaodu < 7.6) {
				position = 2;
			} else if (jiaodu >= 12.6 && jiaodu < 17.6) {
				position = 7;
			} else if (jiaodu >= 7.6 && jiaodu < 12.6) {
				position = 6;
			} else if ((jiaodu >= 17.6 && jiaodu < 22.6) || (jiaodu >= 27.6 && jiaodu < 32.6)) {
				position = 5;
			} else if (jiaodu >= 22.6 && jiaodu < 27.6) {
				position = 4;
			} else if ((jiaodu >= 32.6 && jiaodu < 37.6) || (jiaodu >= 42.6 && jiaodu < 47.6)) {
				position = 3;
			} else if (jiaodu >= 37.6 && jiaodu < 42.6) {
				position = 51;
			} else if ((jiaodu >= 47.6 && jiaodu < 52.6) || (jiaodu >= 57.6 && jiaodu < 62.6)) {
				position = 50;
			} else if (jiaodu >= 52.6 && jiaodu < 57.6) {
				position = 49;
			} else if ((jiaodu >= 62.6 && jiaodu < 67.6) || (jiaodu >= 72.6 && jiaodu < 77.6)) {
				position = 48;
			} else if (jiaodu >= 67.6 && jiaodu < 72.6) {
				position = 47;
			} else if ((jiaodu >= 77.6 && jiaodu < 82.6) || (jiaodu >= 87.6 && jiaodu < 92.6)) {
				position = 46;
			} else if (jiaodu >= 82.6 && jiaodu < 87.6) {
				position = 45;
			} else if ((jiaodu >= 92.6 && jiaodu < 97.6) || (jiaodu >= 102.6 && jiaodu < 107.6)) {
				position = 44;
			} else if (jiaodu >= 97.6 && jiaodu < 102.6) {
				position = 43;
			} else if ((jiaodu >= 107.6 && jiaodu < 112.6) || (jiaodu >= 117.6 && jiaodu < 122.6)) {
				position = 42;
			} else if (jiaodu >= 112.6 && jiaodu < 117.6) {
				position = 41;
			} else if ((jiaodu >= 122.6 && jiaodu < 127.6) || (jiaodu >= 132.6 && jiaodu < 137.6)) {
				position = 40;
			} else if (jiaodu >= 127.6 && jiaodu < 132.6) {
				position = 39;
			} else if (jiaodu >= 137.6 && jiaodu < 142.6) {
				position = 38;
			} else if (jiaodu >= 147.6 && jiaodu < 152.6) {
				position = 37;
			} else if (jiaodu >= 142.6 && jiaodu < 147.6) {
				position = 36;
			} else if ((jiaodu >= 152.6 && jiaodu < 157.6) || (jiaodu >= 162.6 && jiaodu < 167.6)) {
				position = 35;
			} else if (jiaodu >= 157.6 && jiaodu < 162.6) {
				position = 34;
			} else if ((jiaodu >= 167.6 && jiaodu < 172.6) || (jiaodu >= 177.6 && jiaodu < 182.6)) {
				position = 33;
			} else if (jiaodu >= 172.6 && jiaodu < 177.6) {
				position = 32;
			} else if ((jiaodu >= 182.6 && jiaodu < 187.6) || (jiaodu >= 192.6 && jiaodu < 197.6)) {
				position = 31;
			} else if (jiaodu >= 187.6 && jiaodu < 192.6) {
				position = 30;
			} else if ((jiaodu >= 197.6 && jiaodu < 202.6) || (jiaodu >= 207.6 && jiaodu < 212.6)) {
				position = 29;
			} else if (jiaodu >= 202.6 && jiaodu < 207.6) {
				position = 28;
			} else if ((jiaodu >= 212.6 && jiaodu < 217.6) || (jiaodu >= 222.6 && jiaodu < 227.6)) {
				position = 27;
			} else if (jiaodu >= 217.6 && jiaodu < 222.6) {
				position = 26;
			} else if ((jiaodu >= 227.6 && jiaodu < 232.6) || (jiaodu >= 237.6 && jiaodu < 242.6)) {
				position = 25;
			} else if (jiaodu >= 232.6 && jiaodu < 237.6) {
				position = 24;
			} else if ((jiaodu >= 242.6 && jiaodu < 247.6) || (jiaodu >= 252.6 && jiaodu < 257.6)) {
				position = 23;
			} else if (jiaodu >= 247.6 && jiaodu < 252.6) {
				position = 22;
			} else if ((jiaodu >= 257.6 && jiaodu < 262.6) || (jiaodu >= 267.6 && jiaodu < 272.6)) {
				position = 21;
			} else if (jiaodu >= 262.6 && jiaodu < 267.6) {
				position = 20;
			} else if ((jiaodu >= 272.6 && jiaodu < 277.6) || (jiaodu >= 282.6 && jiaodu < 287.6)) {
				position = 19;
			} else if (jiaodu >= 277.6 && jiaodu < 282.6) {
				position = 18;
			} else if (jiaodu >= 287.6 && jiaodu < 292.6) {
				position = 17;
			} else if (jiaodu >= 297.6 && jiaodu < 302.6) {
				position = 16;
			} else if (jiaodu >= 292.6 && jiaodu < 297.6) {
				position = 15;
			} else if ((jiaodu >= 302.6 && jiaodu < 307.6) || (jiaodu >= 312.6 && jiaodu < 317.6)) {
				position = 14;
			} else if (jiaodu >= 307.6 && jiaodu < 312.6) {
				position = 13;
			} else if ((jiaodu >= 317.6 && jiaodu < 322.6) || (jiaodu >= 327.6 && jiaodu < 332.6)) {
				position = 12;
			} else if (jiaodu >= 322.6 && jiaodu < 327.6) {
				position = 11;
			} else if ((jiaodu >= 332.6 && jiaodu < 337.6) || (jiaodu >= 342.6 && jiaodu < 347.6)) {
				position = 10;
			} else if (jiaodu >= 337.6 && jiaodu < 342.6) {
				position = 9;
			} else if (jiaodu >= 347.6 && jiaodu < 352.6) {
				position = 8;
			} else {
				// Index 1 is the band that wraps 0, [357.6, 360) and [0, 2.6). It crosses 360, so
				// it is left to the else.
				position = 1;
			}
			return changesheng2List.get(position);
		}

		case xuankong: {

			if (xuankongList.size() == 0) {
				return null;
			}

			int position = 0;
			// Each 15-degree sector is split into an 8-degree middle band and two 3.5-degree edge
			// bands, and the middle and edges get adjacent indexes. Example: 45 falls in the
			// middle [41.1, 49.1) and gives 8, while 40 falls in the edge [37.6, 41.1) and gives
			// 9.
			if ((jiaodu >= 341.1 && jiaodu < 349.1)) {
				position = 0;
			} else if ((jiaodu >= 337.6 && jiaodu < 341.1) || (jiaodu >= 349.1 && jiaodu < 352.6)) {
				position = 1;
			} else if ((jiaodu >= 352.6 && jiaodu < 356.1) || (jiaodu >= 4.1 && jiaodu < 7.6)) {
				position = 3;
			} else if (jiaodu >= 11.1 && jiaodu < 19.1) {
				position = 4;
			} else if ((jiaodu >= 7.6 && jiaodu < 11.1) || (jiaodu >= 19.1 && jiaodu < 22.6)) {
				position = 5;
			} else if (jiaodu >= 26.1 && jiaodu < 34.1) {
				position = 6;
			} else if ((jiaodu >= 22.6 && jiaodu < 26.1) || (jiaodu >= 34.1 && jiaodu < 37.6)) {
				position = 7;
			} else if (jiaodu >= 41.1 && jiaodu < 49.1) {
				position = 8;
			} else if ((jiaodu >= 37.6 && jiaodu < 41.1) || (jiaodu >= 49.1 && jiaodu < 52.6)) {
				position = 9;
			} else if (jiaodu >= 56.1 && jiaodu < 64.1) {
				position = 10;
			} else if ((jiaodu >= 52.6 && jiaodu < 56.1) || (jiaodu >= 64.1 && jiaodu < 67.6)) {
				position = 11;
			} else if (jiaodu >= 71.1 && jiaodu < 79.1) {
				position = 12;
			} else if ((jiaodu >= 67.6 && jiaodu < 71.1) || (jiaodu >= 79.1 && jiaodu < 82.6)) {
				position = 13;
			} else if (jiaodu >= 86.1 && jiaodu < 94.1) {
				position = 14;
			} else if ((jiaodu >= 82.6 && jiaodu < 86.1) || (jiaodu >= 94.1 && jiaodu < 97.6)) {
				position = 15;
			} else if (jiaodu >= 101.1 && jiaodu < 109.1) {
				position = 16;
			} else if ((jiaodu >= 97.6 && jiaodu < 101.1) || (jiaodu >= 109.1 && jiaodu < 112.6)) {
				position = 17;
			} else if (jiaodu >= 116.1 && jiaodu < 124.1) {
				position = 18;
			} else if ((jiaodu >= 112.6 && jiaodu < 116.1) || (jiaodu >= 124.1 && jiaodu < 127.6)) {
				position = 19;
			} else if (jiaodu >= 131.1 && jiaodu < 139.1) {
				position = 20;
			} else if ((jiaodu >= 127.6 && jiaodu < 131.1) || (jiaodu >= 139.1 && jiaodu < 142.6)) {
				position = 21;
			} else if (jiaodu >= 146.1 && jiaodu < 154.1) {
				position = 22;
			} else if ((jiaodu >= 142.6 && jiaodu < 146.1) || (jiaodu >= 154.1 && jiaodu < 157.6)) {
				position = 23;
			} else if (jiaodu >= 161.1 && jiaodu < 169.1) {
				position = 24;
			} else if ((jiaodu >= 157.6 && jiaodu < 161.1) || (jiaodu >= 169.1 && jiaodu < 172.6)) {
				position = 25;
			} else if (jiaodu >= 176.1 && jiaodu < 184.1) {
				position = 26;
			} else if ((jiaodu >= 172.6 && jiaodu < 176.1) || (jiaodu >= 184.1 && jiaodu < 187.6)) {
				position = 27;
			} else if (jiaodu >= 191.1 && jiaodu < 199.1) {
				position = 28;
			} else if ((jiaodu >= 187.6 && jiaodu < 191.1) || (jiaodu >= 199.1 && jiaodu < 202.6)) {
				position = 29;
			} else if (jiaodu >= 206.1 && jiaodu < 214.1) {
				position = 30;
			} else if ((jiaodu >= 202.6 && jiaodu < 206.1) || (jiaodu >= 214.1 && jiaodu < 217.6)) {
				position = 31;
			} else if (jiaodu >= 221.1 && jiaodu < 229.1) {
				position = 32;
			} else if ((jiaodu >= 217.6 && jiaodu < 221.1) || (jiaodu >= 229.1 && jiaodu < 232.6)) {
				position = 33;
			} else if (jiaodu >= 236.1 && jiaodu < 244.1) {
				position = 34;
			} else if ((jiaodu >= 232.6 && jiaodu < 236.1) || (jiaodu >= 244.1 && jiaodu < 247.6)) {
				position = 35;
			} else if (jiaodu >= 251.1 && jiaodu < 259.1) {
				position = 36;
			} else if ((jiaodu >= 247.6 && jiaodu < 251.1) || (jiaodu >= 259.1 && jiaodu < 262.6)) {
				position = 37;
			} else if (jiaodu >= 266.1 && jiaodu < 274.1) {
				position = 38;
			} else if ((jiaodu >= 262.6 && jiaodu < 266.1) || (jiaodu >= 274.1 && jiaodu < 277.6)) {
				position = 39;
			} else if (jiaodu >= 281.1 && jiaodu < 289.1) {
				position = 40;
			} else if ((jiaodu >= 277.6 && jiaodu < 281.1) || (jiaodu >= 289.1 && jiaodu < 292.6)) {
				position = 41;
			} else if (jiaodu >= 296.1 && jiaodu < 304.1) {
				position = 42;
			} else if ((jiaodu >= 292.6 && jiaodu < 296.1) || (jiaodu >= 304.1 && jiaodu < 307.6)) {
				position = 43;
			} else if (jiaodu >= 311.1 && jiaodu < 319.1) {
				position = 44;
			} else if ((jiaodu >= 307.6 && jiaodu < 311.1) || (jiaodu >= 319.1 && jiaodu < 322.6)) {
				position = 45;
			} else if (jiaodu >= 326.1 && jiaodu < 334.1) {
				position = 46;
			} else if ((jiaodu >= 322.6 && jiaodu < 326.1) || (jiaodu >= 334.1 && jiaodu < 337.6)) {
				position = 47;
			} else {
				// Index 2 is the middle band around 0, [356.1, 360) and [0, 4.1). It wraps past
				// 360, so it is the else branch.
				position = 2;
			}
			return xuankongList.get(position);
		}

		case eryuanbayun: {

			if (eryuanbayunList.size() == 0) {
				return null;
			}

			int position = 0;
			// Twenty-four 15-degree sectors: indexes 0 to 12 run from 157.6 to 352.6, and indexes
			// 14 to 23 run from 7.6 to 157.6. Example: 180 lies in [172.6, 187.6) and gives 1, the
			// bitmap from 2.png.
			if (jiaodu >= 157.6 && jiaodu < 172.6) {
				position = 0;
			} else if (jiaodu >= 172.6 && jiaodu < 187.6) {
				position = 1;
			} else if (jiaodu >= 187.6 && jiaodu < 202.6) {
				position = 2;
			} else if (jiaodu >= 202.6 && jiaodu < 217.6) {
				position = 3;
			} else if (jiaodu >= 217.6 && jiaodu < 232.6) {
				position = 4;
			} else if (jiaodu >= 232.6 && jiaodu < 247.6) {
				position = 5;
			} else if (jiaodu >= 247.6 && jiaodu < 262.6) {
				position = 6;
			} else if (jiaodu >= 262.6 && jiaodu < 277.6) {
				position = 7;
			} else if (jiaodu >= 277.6 && jiaodu < 292.6) {
				position = 8;
			} else if (jiaodu >= 292.6 && jiaodu < 307.6) {
				position = 9;
			} else if (jiaodu >= 307.6 && jiaodu < 322.6) {
				position = 10;
			} else if (jiaodu >= 322.6 && jiaodu < 337.6) {
				position = 11;
			} else if (jiaodu >= 337.6 && jiaodu < 352.6) {
				position = 12;
			} else if (jiaodu >= 7.6 && jiaodu < 22.6) {
				position = 14;
			} else if (jiaodu >= 22.6 && jiaodu < 37.6) {
				position = 15;
			} else if (jiaodu >= 37.6 && jiaodu < 52.6) {
				position = 16;
			} else if (jiaodu >= 52.6 && jiaodu < 67.6) {
				position = 17;
			} else if (jiaodu >= 67.6 && jiaodu < 82.6) {
				position = 18;
			} else if (jiaodu >= 82.6 && jiaodu < 97.6) {
				position = 19;
			} else if (jiaodu >= 97.6 && jiaodu < 112.6) {
				position = 20;
			} else if (jiaodu >= 112.6 && jiaodu < 127.6) {
				position = 21;
			} else if (jiaodu >= 127.6 && jiaodu < 142.6) {
				position = 22;
			} else if (jiaodu >= 142.6 && jiaodu < 157.6) {
				position = 23;
			} else {
				// Index 13 is the sector that wraps 0, [352.6, 360) and [0, 7.6); for example, 0
				// gives the bitmap from 14.png.
				position = 13;
			}

			return eryuanbayunList.get(position);
		}

		case fuxingshuifa: {

			if (fuxingshuifaList.size() == 0) {
				return null;
			}

			// Same sector-to-index table as eryuanbayun; only the list read from differs.
			int position = 0;
			if (jiaodu >= 157.6 && jiaodu < 172.6) {
				position = 0;
			} else if (jiaodu >= 172.6 && jiaodu < 187.6) {
				position = 1;
			} else if (jiaodu >= 187.6 && jiaodu < 202.6) {
				position = 2;
			} else if (jiaodu >= 202.6 && jiaodu < 217.6) {
				position = 3;
			} else if (jiaodu >= 217.6 && jiaodu < 232.6) {
				position = 4;
			} else if (jiaodu >= 232.6 && jiaodu < 247.6) {
				position = 5;
			} else if (jiaodu >= 247.6 && jiaodu < 262.6) {
				position = 6;
			} else if (jiaodu >= 262.6 && jiaodu < 277.6) {
				position = 7;
			} else if (jiaodu >= 277.6 && jiaodu < 292.6) {
				position = 8;
			} else if (jiaodu >= 292.6 && jiaodu < 307.6) {
				position = 9;
			} else if (jiaodu >= 307.6 && jiaodu < 322.6) {
				position = 10;
			} else if (jiaodu >= 322.6 && jiaodu < 337.6) {
				position = 11;
			} else if (jiaodu >= 337.6 && jiaodu < 352.6) {
				position = 12;
			} else if (jiaodu >= 7.6 && jiaodu < 22.6) {
				position = 14;
			} else if (jiaodu >= 22.6 && jiaodu < 37.6) {
				position = 15;
			} else if (jiaodu >= 37.6 && jiaodu < 52.6) {
				position = 16;
			} else if (jiaodu >= 52.6 && jiaodu < 67.6) {
				position = 17;
			} else if (jiaodu >= 67.6 && jiaodu < 82.6) {
				position = 18;
			} else if (jiaodu >= 82.6 && jiaodu < 97.6) {
				position = 19;
			} else if (jiaodu >= 97.6 && jiaodu < 112.6) {
				position = 20;
			} else if (jiaodu >= 112.6 && jiaodu < 127.6) {
				position = 21;
			} else if (jiaodu >= 127.6 && jiaodu < 142.6) {
				position = 22;
			} else if (jiaodu >= 142.6 && jiaodu < 157.6) {
				position = 23;
			} else {
				position = 13;
			}

			return fuxingshuifaList.get(position);
		}

		case tianfufanguazhang: {

			if (tianfufanguazhangList.size() == 0) {
				return null;
			}

			// Same sector-to-index table as eryuanbayun; only the list read from differs.
			int position = 0;
			if (jiaodu >= 157.6 && jiaodu < 172.6) {
				position = 0;
			} else if (jiaodu >= 172.6 && jiaodu < 187.6) {
				position = 1;
			} else if (jiaodu >= 187.6 && jiaodu < 202.6) {
				position = 2;
			} else if (jiaodu >= 202.6 && jiaodu < 217.6) {
				position = 3;
			} else if (jiaodu >= 217.6 && jiaodu < 232.6) {
				position = 4;
			} else if (jiaodu >= 232.6 && jiaodu < 247.6) {
				position = 5;
			} else if (jiaodu >= 247.6 && jiaodu < 262.6) {
				position = 6;
			} else if (jiaodu >= 262.6 && jiaodu < 277.6) {
				position = 7;
			} else if (jiaodu >= 277.6 && jiaodu < 292.6) {
				position = 8;
			} else if (jiaodu >= 292.6 && jiaodu < 307.6) {
				position = 9;
			} else if (jiaodu >= 307.6 && jiaodu < 322.6) {
				position = 10;
			} else if (jiaodu >= 322.6 && jiaodu < 337.6) {
				position = 11;
			} else if (jiaodu >= 337.6 && jiaodu < 352.6) {
				position = 12;
			} else if (jiaodu >= 7.6 && jiaodu < 22.6) {
				position = 14;
			} else if (jiaodu >= 22.6 && jiaodu < 37.6) {
				position = 15;
			} else if (jiaodu >= 37.6 && jiaodu < 52.6) {
				position = 16;
			} else if (jiaodu >= 52.6 && jiaodu < 67.6) {
				position = 17;
			} else if (jiaodu >= 67.6 && jiaodu < 82.6) {
				position = 18;
			} else if (jiaodu >= 82.6 && jiaodu < 97.6) {
				position = 19;
			} else if (jiaodu >= 97.6 && jiaodu < 112.6) {
				position = 20;
			} else if (jiaodu >= 112.6 && jiaodu < 127.6) {
				position = 21;
			} else if (jiaodu >= 127.6 && jiaodu < 142.6) {
				position = 22;
			} else if (jiaodu >= 142.6 && jiaodu < 157.6) {
				position = 23;
			} else {
				position = 13;
			}

			return tianfufanguazhangList.get(position);
		}

		case xianhoutian: {
			if (xianhoutianList.size() == 0) {
				return null;
			}

			// The same single image for every angle.
			return xianhoutianList.get(0);
		}

		case eryuanbayunkungua: {

			if (eryuanbayunkunguaList.size() == 0) {
				return null;
			}

			// Same sector-to-index table as eryuanbayun; only the list read from differs.
			int position = 0;
			if (jiaodu >= 157.6 && jiaodu < 172.6) {
				position = 0;
			} else if (jiaodu >= 172.6 && jiaodu < 187.6) {
				position = 1;
			} else if (jiaodu >= 187.6 && jiaodu < 202.6) {
				position = 2;
			} else if (jiaodu >= 202.6 && jiaodu < 217.6) {
				position = 3;
			} else if (jiaodu >= 217.6 && jiaodu < 232.6) {
				position = 4;
			} else if (jiaodu >= 232.6 && jiaodu < 247.6) {
				position = 5;
			} else if (jiaodu >= 247.6 && jiaodu < 262.6) {
				position = 6;
			} else if (jiaodu >= 262.6 && jiaodu < 277.6) {
				position = 7;
			} else if (jiaodu >= 277.6 && jiaodu < 292.6) {
				position = 8;
			} else if (jiaodu >= 292.6 && jiaodu < 307.6) {
				position = 9;
			} else if (jiaodu >= 307.6 && jiaodu < 322.6) {
				position = 10;
			} else if (jiaodu >= 322.6 && jiaodu < 337.6) {
				position = 11;
			} else if (jiaodu >= 337.6 && jiaodu < 352.6) {
				position = 12;
			} else if (jiaodu >= 7.6 && jiaodu < 22.6) {
				position = 14;
			} else if (jiaodu >= 22.6 && jiaodu < 37.6) {
				position = 15;
			} else if (jiaodu >= 37.6 && jiaodu < 52.6) {
				position = 16;
			} else if (jiaodu >= 52.6 && jiaodu < 67.6) {
				position = 17;
			} else if (jiaodu >= 67.6 && jiaodu < 82.6) {
				position = 18;
			} else if (jiaodu >= 82.6 && jiaodu < 97.6) {
				position = 19;
			} else if (jiaodu >= 97.6 && jiaodu < 112.6) {
				position = 20;
			} else if (jiaodu >= 112.6 && jiaodu < 127.6) {
				position = 21;
			} else if (jiaodu >= 127.6 && jiaodu < 142.6) {
				position = 22;
			} else if (jiaodu >= 142.6 && jiaodu < 157.6) {
				position = 23;
			} else {
				position = 13;
			}

			return eryuanbayunkunguaList.get(position);
		}

		case sanyuanjiuyun: {

			if (sanyuanjiuyunList.size() == 0) {
				return null;
			}

			int position = 0;

			// Same middle-and-edge split as xuankong, but numbered from the sector that starts at
			// 37.6, so 45 gives 0 here where xuankong gives 8. Example: 100 lies in the edge
			// [97.6, 101.1) and gives 9.
			if (jiaodu >= 41.1 && jiaodu < 49.1) {
				position = 0;
			} else if (jiaodu >= 37.6 && jiaodu < 41.1 || jiaodu >= 49.1 && jiaodu < 52.6) {
				position = 1;
			} else if (jiaodu >= 56.1 && jiaodu < 64.1) {
				position = 2;
			} else if (jiaodu >= 52.6 && jiaodu < 56.1 || jiaodu >= 64.1 && jiaodu < 67.6) {
				position = 3;
			} else if (jiaodu >= 71.1 && jiaodu < 79.1) {
				position = 4;
			} else if (jiaodu >= 67.6 && jiaodu < 71.1 || jiaodu >= 79.1 && jiaodu < 82.6) {
				position = 5;
			} else if (jiaodu >= 86.1 && jiaodu < 94.1) {
				position = 6;
			} else if (jiaodu >= 82.6 && jiaodu < 86.1 || jiaodu >= 94.1 && jiaodu < 97.6) {
				position = 7;
			} else if (jiaodu >= 101.1 && jiaodu < 109.1) {
				position = 8;
			} else if (jiaodu >= 97.6 && jiaodu < 101.1 || jiaodu >= 109.1 && jiaodu < 112.6) {
				position = 9;
			} else if (jiaodu >= 116.1 && jiaodu < 124.1) {
				position = 10;
			} else if (jiaodu >= 112.6 && jiaodu < 116.1 || jiaodu >= 124.1 && jiaodu < 127.6) {
				position = 11;
			} else if (jiaodu >= 131.1 && jiaodu < 139.1) {
				position = 12;
			} else if (jiaodu >= 127.6 && jiaodu < 131.1 || jiaodu >= 139.1 && jiaodu < 142.6) {
				position = 13;
			} else if (jiaodu >= 146.1 && jiaodu < 154.1) {
				position = 14;
			} else if (jiaodu >= 142.6 && jiaodu < 146.1 || jiaodu >= 154.1 && jiaodu < 157.6) {
				position = 15;
			} else if (jiaodu >= 161.1 && jiaodu < 169.1) {
				position = 16;
			} else if (jiaodu >= 157.6 && jiaodu < 161.1 || jiaodu >= 169.1 && jiaodu < 172.6) {
				position = 17;
			} else if (jiaodu >= 176.1 && jiaodu < 184.1) {
				position = 18;
			} else if (jiaodu >= 172.6 && jiaodu < 176.1 || jiaodu >= 184.1 && jiaodu < 187.6) {
				position = 19;
			} else if (jiaodu >= 191.1 && jiaodu < 199.1) {
				position = 20;
			} else if (jiaodu >= 187.6 && jiaodu < 191.1 || jiaodu >= 199.1 && jiaodu < 202.6) {
				position = 21;
			} else if (jiaodu >= 206.1 && jiaodu < 214.1) {
				position = 22;
			} else if (jiaodu >= 202.6 && jiaodu < 206.1 || jiaodu >= 214.1 && jiaodu < 217.6) {
				position = 23;
			} else if (jiaodu >= 221.1 && jiaodu < 229.1) {
				position = 24;
			} else if (jiaodu >= 217.6 && jiaodu < 221.1 || jiaodu >= 229.1 && jiaodu < 232.6) {
				position = 25;
			} else if (jiaodu >= 236.1 && jiaodu < 244.1) {
				position = 26;
			} else if (jiaodu >= 232.6 && jiaodu < 236.1 || jiaodu >= 244.1 && jiaodu < 247.6) {
				position = 27;
			} else if (jiaodu >= 251.1 && jiaodu < 259.1) {
				position = 28;
			} else if (jiaodu >= 247.6 && jiaodu < 251.1 || jiaodu >= 259.1 && jiaodu < 262.6) {
				position = 29;
			} else if (jiaodu >= 266.1 && jiaodu < 274.1) {
				position = 30;
			} else if (jiaodu >= 262.6 && jiaodu < 266.1 || jiaodu >= 274.1 && jiaodu < 277.6) {
				position = 31;
			} else if (jiaodu >= 281.1 && jiaodu < 289.1) {
				position = 32;
			} else if (jiaodu >= 277.6 && jiaodu < 281.1 || jiaodu >= 289.1 && jiaodu < 292.6) {
				position = 33;
			} else if (jiaodu >= 296.1 && jiaodu < 304.1) {
				position = 34;
			} else if (jiaodu >= 292.6 && jiaodu < 296.1 || jiaodu >= 304.1 && jiaodu < 307.6) {
				position = 35;
			} else if (jiaodu >= 311.1 && jiaodu < 319.1) {
				position = 36;
			} else if (jiaodu >= 307.6 && jiaodu < 311.1 || jiaodu >= 319.1 && jiaodu < 322.6) {
				position = 37;
			} else if (jiaodu >= 326.1 && jiaodu < 334.1) {
				position = 38;
			} else if (jiaodu >= 322.6 && jiaodu < 326.1 || jiaodu >= 334.1 && jiaodu < 337.6) {
				position = 39;
			} else if (jiaodu >= 341.1 && jiaodu < 349.1) {
				position = 40;
			} else if (jiaodu >= 337.6 && jiaodu < 341.1 || jiaodu >= 349.1 && jiaodu < 352.6) {
				position = 41;
			} else if (jiaodu >= 352.6 && jiaodu < 356.1 || jiaodu >= 4.1 && jiaodu < 7.6) {
				position = 43;
			} else if (jiaodu >= 11.1 && jiaodu < 19.1) {
				position = 44;
			} else if (jiaodu >= 7.6 && jiaodu < 11.1 || jiaodu >= 19.1 && jiaodu < 22.6) {
				position = 45;
			} else if (jiaodu >= 26.1 && jiaodu < 34.1) {
				position = 46;
			} else if (jiaodu >= 22.6 && jiaodu < 26.1 || jiaodu >= 34.1 && jiaodu < 37.6) {
				position = 47;
			} else {
				// Index 42 is the middle band that wraps 0, [356.1, 360) and [0, 4.1).
				position = 42;
			}

			return sanyuanjiuyunList.get(position);
		}

		case sanhe: {
			if (sanheList.size() == 0) {
				return null;
			}

			return sanheList.get(0);
		}

		case sanyuan: {
			if (sanyuanList.size() == 0) {
				return null;
			}

			return sanyuanList.get(0);
		}

		}
		// Reached only for unknow, the one constant with no case above; every case returns on its
		// own.
		return null;
	}

	/**
	 * Names the 15-degree sector that holds the angle and which neighbour its half leans toward.
	 * Sectors run between edges at x7.5 degrees, and the midpoint of each sector picks the suffix:
	 * 10 lies in (7.5, 22.5) below 15 and gives 坐丁向癸兼午子, while 20 gives 坐丁向癸兼未丑. All tests are
	 * strict, so an angle exactly on an edge, such as 0, 7.5 or 360, returns an empty string, and
	 * an exact midpoint such as 15 returns the sector name with no suffix. Angles outside 0 to 360
	 * also return an empty string.
	 */
	public static String AngleCompass(float angle) {
		String directionStr = "";

		// The sector around 0 is split across both ends of the range, (0, 7.5) here and (352.5,
		// 360) at the end, and each part carries a fixed suffix with no midpoint test.
		if (angle > 0 && angle < 7.5) {
			directionStr = "坐午向子" + "兼丁癸";
		} else if (angle > 7.5 && angle < 22.5) {
			// The plain name is set first, so an angle exactly on the midpoint keeps it when
			// neither half test below matches.
			directionStr = "坐丁向癸";
			if (angle > 7.5 && angle < 15f) {
				directionStr = "坐丁向癸" + "兼午子";
			} else if (angle > 15f && angle < 22.5) {
				directionStr = "坐丁向癸" + "兼未丑";
			}
		} else if (angle > 22.5 && angle < 37.5) {
			directionStr = "坐未向丑";
			if (angle > 22.5 && angle < 30f) {
				directionStr = "坐未向丑" + "兼丁癸";
			} else if (angle > 30f && angle < 37.5) {
				directionStr = "坐未向丑" + "兼坤艮";
			}
		} else if (angle > 37.5 && angle < 52.5) {
			directionStr = "坐坤向艮";
			if (angle > 37.5 && angle < 45f) {
				directionStr = "坐坤向艮" + "兼未丑";
			} else if (angle > 45f && angle < 52.5) {
				directionStr = "坐坤向艮" + "兼申寅";
			}
		} else if (angle > 52.5 && angle < 67.5) {
			directionStr = "坐申向寅";
			if (angle > 52.5 && angle < 60f) {
				directionStr = "坐申向寅" + "兼坤艮";
			} else if (angle > 60f && angle < 67.5) {
				directionStr = "坐申向寅" + "兼庚甲";
			}
		} else if (angle > 67.5 && angle < 82.5) {
			directionStr = "坐庚向甲";
			if (angle > 67.5 && angle < 75f) {
				directionStr = "坐庚向甲" + "兼申寅";
			} else if (angle > 75f && angle < 82.5) {
				directionStr = "坐庚向甲" + "兼酉卯";
			}
		} else if (angle > 82.5 && angle < 97.5) {
			directionStr = "坐酉向卯";
			if (angle > 82.5 && angle < 90f) {
				directionStr = "坐酉向卯" + "兼庚甲";
			} else if (angle > 90f && angle < 97.5) {
				directionStr = "坐酉向卯" + "兼辛乙";
			}
		} else if (angle > 97.5 && angle < 112.5) {
			directionStr = "坐辛向乙";
			if (angle > 97.5 && angle < 105f) {
				directionStr = "坐辛向乙" + "兼酉卯";
			} else if (angle > 105f && angle < 112.5) {
				directionStr = "坐辛向乙" + "兼戍辰";
			}
		} else if (angle > 112.5 && angle < 127.5) {
			directionStr = "坐戍向辰";
			if (angle > 112.5 && angle < 120f) {
				directionStr = "坐戍向辰" + "兼辛乙";
			} else if (angle > 120f && angle < 127.5) {
				directionStr = "坐戍向辰" + "兼乾巽";
			}
		} else if (angle > 127.5 && angle < 142.5) {
			directionStr = "坐乾向巽";
			if (angle > 127.5 && angle < 135f) {
				directionStr = "坐乾向巽" + "兼戍辰";
			} else if (angle > 135f && angle < 142.5) {
				directionStr = "坐乾向巽" + "兼亥巳";
			}
		} else if (angle > 142.5 && angle < 157.5) {
			directionStr = "坐亥向巳";
			if (angle > 142.5 && angle < 150f) {
				directionStr = "坐亥向巳" + "兼乾巽";
			} else if (angle > 150f && angle < 157.5) {
				directionStr = "坐亥向巳" + "兼壬丙";
			}
		} else if (angle > 157.5 && angle < 172.5) {
			directionStr = "坐壬向丙";
			if (angle > 157.5 && angle < 165f) {
				directionStr = "坐壬向丙" + "兼亥巳";
			} else if (angle > 165f && angle < 172.5) {
				directionStr = "坐壬向丙" + "兼子午";
			}
		} else if (angle > 172.5 && angle < 187.5) {
			directionStr = "坐子向午";
			if (angle > 172.5 && angle < 180f) {
				directionStr = "坐子向午" + "兼壬丙";
			} else if (angle > 180f && angle < 187.5) {
				directionStr = "坐子向午" + "兼癸丁";
			}
		} else if (angle > 187.5 && angle < 202.5) {
			directionStr = "坐癸向丁";
			if (angle > 187.5 && angle < 195f) {
				directionStr = "坐癸向丁" + "兼子午";
			} else if (angle > 195f && angle < 202.5) {
				directionStr = "坐癸向丁" + "兼丑未";
			}
		} else if (angle > 202.5 && angle < 217.5) {
			directionStr = "坐丑向未";
			if (angle > 202.5 && angle < 210f) {
				directionStr = "坐丑向未" + "兼癸丁";
			} else if (angle > 210f && angle < 217.5) {
				directionStr = "坐丑向未" + "兼艮坤";
			}
		} else if (angle > 217.5 && angle < 232.5) {
			directionStr = "坐艮向坤";
			if (angle > 217.5 && angle < 225f) {
				directionStr = "坐艮向坤" + "兼丑未";
			} else if (angle > 225f && angle < 232.5) {
				directionStr = "坐艮向坤" + "兼寅申";
			}
		} else if (angle > 232.5 && angle < 247.5) {
			directionStr = "坐寅向申";
			if (angle > 232.5 && angle < 240f) {
				directionStr = "坐寅向申" + "兼艮坤";
			} else if (angle > 240f && angle < 247.5) {
				directionStr = "坐寅向申" + "兼甲庚";
			}
		} else if (angle > 247.5 && angle < 262.5) {
			directionStr = "坐甲向庚";
			if (angle > 247.5 && angle < 255f) {
				directionStr = "坐甲向庚" + "兼寅申";
			} else if (angle > 255f && angle < 262.5) {
				directionStr = "坐甲向庚" + "兼卯酉";
			}
		} else if (angle > 262.5 && angle < 277.5) {
			directionStr = "坐卯向酉";
			if (angle > 262.5 && angle < 270f) {
				directionStr = "坐卯向酉" + "兼甲庚";
			} else if (angle > 270f && angle < 277.5) {
				directionStr = "坐卯向酉" + "兼乙辛";
			}
		} else if (angle > 277.5 && angle < 292.5) {
			directionStr = "坐乙向辛";
			if (angle > 277.5 && angle < 285f) {
				directionStr = "坐乙向辛" + "兼卯酉";
			} else if (angle > 285f && angle < 292.5) {
				directionStr = "坐乙向辛" + "兼辰戍";
			}
		} else if (angle > 292.5 && angle < 307.5) {
			directionStr = "坐辰向戍";
			if (angle > 292.5 && angle < 300f) {
				directionStr = "坐辰向戍" + "兼乙辛";
			} else if (angle > 300f && angle < 307.5) {
				directionStr = "坐辰向戍" + "兼巽乾";
			}
		} else if (angle > 307.5 && angle < 322.5) {
			directionStr = "坐巽向乾";
			if (angle > 307.5 && angle < 315f) {
				directionStr = "坐巽向乾" + "兼辰戍";
			} else if (angle > 315f && angle < 322.5) {
				directionStr = "坐巽向乾" + "兼巳亥";
			}
		} else if (angle > 322.5 && angle < 337.5) {
			directionStr = "坐巳向亥";
			if (angle > 322.5 && angle < 330f) {
				directionStr = "坐巳向亥" + "兼巽乾";
			} else if (angle > 330f && angle < 337.5) {
				directionStr = "坐巳向亥" + "兼丙壬";
			}
		} else if (angle > 337.5 && angle < 352.5) {
			directionStr = "坐丙向壬";
			if (angle > 337.5 && angle < 345f) {
				directionStr = "坐丙向壬" + "兼巳亥";
			} else if (angle > 345f && angle < 352.5) {
				directionStr = "坐丙向壬" + "兼午子";
			}
		} else if (angle > 352.5 && angle < 360f) {
			directionStr = "坐午向子" + "兼丙壬";
		}
		return directionStr;
	}

	/**
	 * Finds the segment holding the angle and reports the count from the floor of the angle up to
	 * the segment's upper end. Segments are tested one after another, and a later match overwrites
	 * mansionStr. Angles below 0, at 360 or above, or in no listed segment return an empty string.
	 * Integer segments print an int: 5.3 gives i = 5 and 9 − 5 = 4, so 虚宿4度. Half-degree segments
	 * loop over doubles and print one decimal: 50 gives i = 49.5 and 58.0 − 49.5 = 8.5, so 箕宿8.5度.
	 */
	public static String AngleCompass2(float angle) {
		String mansionStr = "";
		// The last degrees of the circle: 350.2 gives i = 350 and 360 − 350 = 10, so 危宿10度.
		if (angle >= 344 && angle < 360) {
			for (int i = 344; i < 360; i++) {
				if (angle >= i && angle < i + 1) {
					mansionStr = "危宿" + (360 - i) + "度";
				}
			}
		}

		// Written as > 0 || == 0, the same test as angle >= 0; an angle of 0 gives 虚宿9度.
		if ((angle > 0 || angle == 0) && angle < 9) {
			for (int i = 0; i < 9; i++) {
				if (angle >= i && angle < i + 1) {
					mansionStr = "虚宿" + (9 - i) + "度";
				}
			}
		}
		if (angle >= 9 && angle < 20) {
			for (int i = 9; i < 20; i++) {
				if (angle >= i && angle < i + 1) {
					mansionStr = "女宿" + (20 - i) + "度";
				}
			}
		}
		if (angle >= 20 && angle < 27) {
			for (int i = 20; i < 27; i++) {
				if (angle >= i && angle < i + 1) {
					mansionStr = "牛宿" + (27 - i) + "度";
				}
			}
		}
		if (angle >= 27 && angle < 49) {
			// i is a double here, so 49 − i would print as 19.0; myformat prints 19. The loop
			// reaches i = 49, but the guard's angle < 49 keeps that pass from matching. Example:
			// 30.5 gives i = 30 and 斗宿19度.
			for (double i = 27; i <= 49; i += 1) {
				if (angle >= i && angle < i + 1) {
					mansionStr = "斗宿" + (myformat.format(49 - i)) + "度";
				}
			}
		}
		if (angle >= 49.5 && angle < 58.5) {
			for (double i = 49.5; i < 58.5; i++) {
				if (angle >= i && angle < i + 1) {
					if (angle == 0) {
						mansionStr = "箕宿" + (1) + "度";
					} else {
						mansionStr = "箕宿" + (58.0 - i) + "度";
					}
				}
			}
		}
		if (angle >= 58.5 && angle < 76.5) {
			// Example: 60 gives i = 59.5 and 76.0 − 59.5 = 16.5, so 尾宿16.5度.
			for (double i = 58.5; i < 76.5; i++) {
				if (angle >= i && angle < i + 1) {
					if (angle == 0) {
						mansionStr = "尾宿" + (1) + "度";
					} else {
						mansionStr = "尾宿" + (76.0 - i) + "度";
					}
				}
			}
		}
		if (angle >= 76.5 && angle < 82.5) {
			// Example: 77 gives i = 76.5 and 82.0 − 76.5 = 5.5, so 心宿5.5度.
			for (double i = 76.5; i < 82.5; i++) {
				if (angle >= i && angle < i + 1) {
					if (angle == 0) {
						mansionStr = "心宿" + (1) + "度";
					} else {
						mansionStr = "心宿" + (82.0 - i) + "度";
					}
				}
			}
		}
		if (angle >= 82.5 && angle < 88.5) {
			// Example: 85 gives i = 84.5 and 88.0 − 84.5 = 3.5, so 房宿3.5度.
			for (double i = 82.5; i < 88.5; i++) {
				if (angle >= i && angle < i + 1) {
					if (angle == 0) {
						mansionStr = "房宿" + (1) + "度";
					} else {
						mansionStr = "房宿" + (88.0 - i) + "度";
					}
				}
			}
		}
		if (angle >= 88.5 && angle < 104.5) {
			// Example: 100 gives i = 99.5 and 104.0 − 99.5 = 4.5, so 氐宿4.5度.
			for (double i = 88.5; i < 104.5; i++) {
				if (angle >= i && angle < i + 1) {
					if (angle == 0) {
						mansionStr = "氐宿" + (1) + "度";
					} else {
						mansionStr = "氐宿" + (104.0 - i) + "度";
					}
				}
			}
		}
		if (angle >= 104.5 && angle < 114) {
			// Starts on a half degree but ends on a whole one. 110 gives i = 109.5 and 114.0 −
			// 109.5 = 4.5, so 亢宿4.5度, and the last slice [113.5, 114) gives 0.5.
			for (double i = 104.5; i < 114; i++) {
				if (angle >= i && angle < i + 1) {
					mansionStr = "亢宿" + (114.0 - i) + "度";
				}
			}
		}
		if (angle >= 114 && angle < 126) {
			// Whole-degree loop with int arithmetic, so the count prints with no decimal: 120
			// gives 126 − 120 = 6, so 角宿6度.
			for (int i = 114; i < 126; i++) {
				if (angle >= i && angle < i + 1) {
					mansionStr = "角宿" + (126 - i) + "度";
				}
			}
		}
		if (angle >= 126 && angle < 145) {
			// Example: 130 gives 145 − 130 = 15, so 轸宿15度.
			for (int i = 126; i < 145; i++) {
				if (angle >= i && angle < i + 1) {
					mansionStr = "轸宿" + (145 - i) + "度";
				}
			}
		}
		if (angle >= 145 && angle < 165) {
			// Example: 150 gives 165 − 150 = 15, so 翌宿15度.
			for (int i = 145; i < 165; i++) {
				if (angle >= i && angle < i + 1) {
					mansionStr = "翌宿" + (165 - i) + "度";
				}
			}
		}
		if (angle >= 165 && angle < 182.5) {
			// The int i is compared with 182.5, so it runs 165 to 182. Only i = 182, for angles in
			// [182, 182.5), makes 182 − i drop below 1, and that case prints 1 rather than 0. 170
			// gives 张宿12度.
			for (int i = 165; i < 182.5; i++) {
				if (angle >= i && angle < i + 1) {
					if (182 - i < 1) {
						mansionStr = "张宿" + (1) + "度";
					} else {
						mansionStr = "张宿" + (182 - i) + "度";
					}
				}
			}
		}
		if (angle >= 182.5 && angle < 189) {
			// Example: 185 gives i = 184.5 and 189.0 − 184.5 = 4.5, so 星宿4.5度.
			for (double i = 182.5; i < 189; i++) {
				if (angle >= i && angle < i + 1) {
					if (angle == 0) {
						mansionStr = "星宿" + (1) + "度";
					} else {
						mansionStr = "星宿" + (189.0 - i) + "度";
					}
				}
			}
		}

		if (angle >= 189 && angle < 202) {
			// Example: 195 gives 202 − 195 = 7, so 柳宿7度.
			for (int i = 189; i < 202; i++) {
				if (angle >= i && angle < i + 1) {
					mansionStr = "柳宿" + (202 - i) + "度";
				}
			}
		}
		if (angle >= 202 && angle < 204.5) {
			// i takes 202, 203 and 204 as doubles, and myformat drops the .0. 202.7 gives 鬼宿2度,
			// and [204, 204.5) gives 0, which the < 1 test raises to 1.
			for (double i = 202; i < 204.5; i++) {
				if (angle >= i && angle < i + 1) {
					if (204 - i < 1) {
						mansionStr = "鬼宿" + (1) + "度";
					} else {
						mansionStr = "鬼宿" + (myformat.format(204 - i)) + "度";
					}
				}
			}
		}
		if (angle >= 204.5 && angle < 234) {
			// The guard starts at 204.5 but the loop starts at 204, so the slice [204.5, 205)
			// matches i = 204 and prints 井宿30度.
			for (int i = 204; i < 234; i++) {
				if (angle >= i && angle < i + 1) {
					mansionStr = "井宿" + (234 - i) + "度";
				}
			}
		}
		if (angle >= 234 && angle < 243.4) {
			// i runs 234 to 243 as doubles. 240.5 gives 参宿3度, and [243, 243.4) gives 0, raised to
			// 1.
			for (double i = 234; i < 243.4; i++) {
				if (angle >= i && angle < i + 1) {
					if (243 - i < 1) {
						mansionStr = "参宿" + (1) + "度";
					} else {
						mansionStr = "参宿" + (myformat.format(243 - i)) + "度";
					}
				}
			}
		}
		// A fixed label for the half degree [243.5, 244), with no loop.
		if (angle >= 243.5 && angle < 244) {
			mansionStr = "嘴宿" + (1) + "度";
		}
		if (angle >= 244 && angle < 260) {
			// Example: 250 gives 260 − 250 = 10, so 毕宿10度.
			for (int i = 244; i < 260; i++) {
				if (angle >= i && angle < i + 1) {
					mansionStr = "毕宿" + (260 - i) + "度";
				}
			}
		}
		if (angle >= 260 && angle < 271) {
			// Example: 265 gives 271 − 265 = 6, so 昴宿6度.
			for (int i = 260; i < 271; i++) {
				if (angle >= i && angle < i + 1) {
					mansionStr = "昴宿" + (271 - i) + "度";
				}
			}
		}
		if (angle >= 271 && angle < 286) {
			// Example: 280 gives 286 − 280 = 6, so 胃宿6度.
			for (int i = 271; i < 286; i++) {
				if (angle >= i && angle < i + 1) {
					mansionStr = "胃宿" + (286 - i) + "度";
				}
			}
		}
		if (angle >= 286 && angle < 298) {
			// Example: 290 gives 298 − 290 = 8, so 娄宿8度.
			for (int i = 286; i < 298; i++) {
				if (angle >= i && angle < i + 1) {
					mansionStr = "娄宿" + (298 - i) + "度";
				}
			}
		}
		if (angle >= 298 && angle < 316) {
			// Example: 300 gives 316 − 300 = 16, so 奎宿16度.
			for (int i = 298; i < 316; i++) {
				if (angle >= i && angle < i + 1) {
					mansionStr = "奎宿" + (316 - i) + "度";
				}
			}
		}
		if (angle >= 317 && angle < 326) {
			// Example: 320 gives 326 − 320 = 6, so 壁宿6度.
			for (int i = 317; i < 326; i++) {
				if (angle >= i && angle < i + 1) {
					mansionStr = "壁宿" + (326 - i) + "度";
				}
			}
		}
		if (angle >= 326 && angle < 344) {
			// Example: 330 gives 344 − 330 = 14, so 室宿14度.
			for (int i = 326; i < 344; i++) {
				if (angle >= i && angle < i + 1) {
					mansionStr = "室宿" + (344 - i) + "度";
				}
			}
		}
		return mansionStr;
	}

	/**
	 * Pattern "0" prints a number with no fraction digits. The 斗宿, 鬼宿 and 参宿 counts are whole
	 * numbers held in doubles, so they print as 19 rather than 19.0. As a static field it is set
	 * during class initialization, before any method here can use it, even though it is declared
	 * below them.
	 */
	static DecimalFormat myformat = new DecimalFormat("0");

	// Each entry of hexagramLines covers a 0.9375 degree slice of the circle.
	public static String AngleCompass3(float angle) {
		String hexagramStr = "";
		int i = 0;

		// 0.9375 is 15/16 and exact in binary, so j steps with no rounding drift and reaches
		// exactly 360 after 384 steps. i counts passes, so i − 1 equals j / 0.9375, the index of
		// the slice that starts at j.
		for (double j = 0; j <= 360; j += 0.9375) {
			i++;

			// Both ends of the test are strict, so an angle exactly on a slice edge matches
			// nothing and the method returns an empty string. That includes 0 and 360. Example:
			// 1.0 matches the second pass, j = 0.9375, so i = 2 and hexagramLines[1] is returned.
			if (angle > j && angle < j + 0.9375) {
				// An index past the end of hexagramLines ends the search with an empty string instead
				// of throwing.
				try {
					hexagramStr = hexagramLines[i - 1];
				} catch (Exception e) {
					e.printStackTrace();
					return "";
				}
			}
		}

		// The loop does not stop at a match and scans on to 360; the slices do not overlap, so at
		// most one pass sets hexagramStr.
		return hexagramStr;
	}

	/**
	 * Read only by AngleCompass3. Entry k is returned for angles strictly inside (k × 0.9375, (k +
	 * 1) × 0.9375); for example, entry 6 covers (5.625, 6.5625). The order of the entries
	 * therefore decides which text each angle gets.
	 */
	private static String[] hexagramLines = new String[] { "地雷复卦初爻 坤卦", "地雷复卦二爻 坤卦", "地雷复卦三爻 ", "地雷复卦四爻 坤卦", "地雷复卦五爻 坤卦", "地雷复卦六爻 坤卦", "山雷颐卦六爻 巽卦",
			"山雷颐卦五爻 巽卦", "山雷颐卦四爻 巽卦", "山雷颐三爻 巽卦", "山雷颐二爻 巽卦", "山雷颐卦初爻 巽卦", "水雷屯卦初爻 坎卦", "水雷屯卦二爻 坎卦", "水雷屯卦三爻 坎卦", "水雷屯卦四爻 坎卦",
			"水雷屯卦五爻 坎卦", "水雷屯卦六爻 坎卦", "风雷益卦六爻 巽卦", "风雷益卦五爻 巽卦", "风雷益卦四爻 巽卦", "风雷益三爻 巽卦", "风雷益二爻 巽卦", "风雷益卦初爻 巽卦", "震为雷卦六爻 震卦",
			"震为雷卦五爻 震卦", "震为雷卦四爻 震卦", "震为雷三爻 震卦", "震为雷二爻 震卦", "震为雷卦初爻 震卦", "火雷噬嗑卦初爻 巽卦", "火雷噬嗑卦二爻 巽卦", "火雷噬嗑卦三爻 巽卦",
			"火雷噬嗑卦四爻 巽卦", "火雷噬嗑卦五爻 巽卦", "火雷噬嗑卦六爻 巽卦", "泽雷随卦六爻 震卦", "泽雷随卦五爻 震卦", "泽雷随卦四爻 震卦", "泽雷随三爻 震卦", "泽雷随二爻 震卦", "泽雷随卦初爻 震卦",
			"天雷无妄卦初爻 巽卦", "天雷无妄卦二爻 巽卦", "天雷无妄卦三爻 巽卦", "天雷无妄卦四爻 巽卦", "天雷无妄卦五爻 巽卦", "天雷无妄卦六爻 巽卦", "地火明夷卦六爻 坎卦", "地火明夷卦五爻 坎卦",
			"地火明夷卦四爻 坎卦", "地火明夷三爻 坎卦", "地火明夷二爻 坎卦", "地火明夷卦初爻 坎卦", "山火贲卦初爻 艮卦", "山火贲卦二爻 艮卦", "山火贲卦三爻 艮卦", "山火贲卦四爻 艮卦",
			"山火贲卦五爻 艮卦", "山火贲卦六爻 艮卦", "水火既济卦六爻 坎卦", "水火既济卦五爻 坎卦", "水火既济卦四爻 坎卦", "水火既济卦三爻 坎卦", "水火既济卦二爻 坎卦", "水火既济卦初爻 坎卦",
			"风火家人卦初爻 巽卦", "风火家人卦二爻 巽卦", "风火家人卦三爻 巽卦", "风火家人卦四爻 巽卦", "风火家人卦五爻 巽卦", "风火家人卦六爻 巽卦", "雷火丰卦初爻 坎卦", "雷火丰人卦二爻 坎卦",
			"雷火丰人卦三爻 坎卦", "雷火丰人卦四爻 坎卦", "雷火丰卦五爻 坎卦", "雷火丰卦六爻 坎卦", "离为火卦六爻 离卦", "离为火卦五爻 离卦", "离为火卦四爻 离卦", "离为火卦三爻 离卦",
			"离为火卦二爻 离卦", "离为火卦初爻 离卦", "泽火革卦初爻 坎卦", "泽火革人卦二爻 坎卦", "泽火革人卦三爻 坎卦", "泽火革人卦四爻 坎卦", "泽火革卦五爻 坎卦", "泽火革卦六爻 坎卦",
			"天火同仁卦六爻 离卦", "天火同仁卦五爻 离卦", "天火同仁卦四爻 离卦", "天火同仁卦三爻 离卦", "天火同仁卦二爻 离卦", "天火同仁卦初爻 离卦", "地泽临卦初爻 坤卦", "地泽临卦二爻 坤卦",
			"地泽临卦三爻 坤卦", "地泽临卦四爻 坤卦", "地泽临卦五爻 坤卦", "地泽临卦六爻 坤卦", "山泽损卦六爻 艮卦", "山泽损卦五爻 艮卦", "山泽损卦四爻 艮卦", "山泽损卦三爻 艮卦",
			"山泽损卦二爻 艮卦", "山泽损卦初爻 艮卦", "水泽节卦初爻 坎卦", "水泽节卦二爻 坎卦", "水泽节卦三爻 坎卦", "水泽节卦四爻 坎卦", "水泽节卦五爻 坎卦", "水泽节卦六爻 坎卦",
			"风泽中孚卦六爻 艮卦", "风泽中孚卦五爻 艮卦", "风泽中孚卦四爻 艮卦", "风泽中孚卦三爻 艮卦", "风泽中孚卦二爻 艮卦", "风泽中孚卦初爻 艮卦", "雷泽归妹卦六爻 兑卦",
			"雷泽归妹卦五爻 兑卦", "雷泽归妹卦四爻 兑卦", "风雷泽归妹卦三爻 兑卦", "雷泽归妹卦二爻 兑卦", "雷泽归妹卦初爻 兑卦", "火泽睽卦初爻 艮卦", "火泽睽卦二爻 艮卦", "火泽睽卦三爻 艮卦",
			"火泽睽卦四爻 艮卦", "火泽睽卦五爻 艮卦", "火泽睽卦六爻 艮卦", "兑为泽卦六爻 兑卦", "兑为泽卦五爻 兑卦", "兑为泽卦四爻 兑卦", "兑为泽卦三爻 兑卦", "兑为泽卦二爻 兑卦",
			"兑为泽卦初爻 兑卦", "天泽履初爻 艮卦", "天泽履卦二爻 艮卦", "天泽履卦三爻 艮卦", "天泽履卦四爻 艮卦", "天泽履卦五爻 艮卦", "天泽履卦六爻 艮卦", "地天泰卦六爻 坤卦",
			"地天泰卦五爻 坤卦", "地天泰卦四爻 坤卦", "地天泰卦三爻 坤卦", "地天泰卦二爻 坤卦", "地天泰卦初爻 坤卦", "山天大畜初爻 艮卦", "山天大畜卦二爻 艮卦", "山天大畜卦三爻 艮卦",
			"山天大畜卦四爻 艮卦", "山天大畜卦五爻 艮卦", "山天大畜卦六爻 艮卦", "水天需卦六爻 坤卦", "水天需卦五爻 坤卦", "水天需卦四爻 坤卦", "水天需卦三爻 坤卦", "水天需卦二爻 坤卦",
			"水天需卦初爻 坤卦", "风天小畜初爻 巽卦", "风天小畜卦二爻 巽卦", "风天小畜卦三爻 巽卦", "风天小畜卦四爻 巽卦", "风天小畜卦五爻 巽卦", "风天小畜卦六爻 巽卦", "雷天大壮卦初爻 坤卦",
			"雷天大壮卦二爻 坤卦", "雷天大壮卦三爻 坤卦", "雷天大壮卦四爻 坤卦", "雷天大壮卦五爻 坤卦", "雷天大壮卦六爻 坤卦", "火天大有卦六爻 乾卦", "火天大有卦五爻 乾卦", "火天大有卦四爻 乾卦",
			"火天大有卦三爻 乾卦", "火天大有卦二爻 乾卦", "火天大有卦初爻 乾卦", "泽天夬卦初爻 坤卦", "泽天夬卦二爻 坤卦", "泽天夬卦三爻 坤卦", "泽天夬卦四爻 坤卦", "泽天夬卦五爻 坤卦",
			"泽天夬卦六爻 坤卦", "乾为天卦六爻 乾卦", "乾为天卦五爻 乾卦", "乾为天卦四爻 乾卦", "乾为天卦三爻 乾卦", "乾为天卦二爻 乾卦", "乾为天卦初爻 乾卦", "天风姤卦初爻 乾卦",
			"天风姤卦二爻 乾卦", "天风姤卦三爻 乾卦", "天风姤卦四爻 乾卦", "天风姤卦五爻 乾卦", "天风姤卦六爻 乾卦", "泽风大过卦六爻 震卦", "泽风大过卦五爻 震卦", "泽风大过卦四爻 震卦",
			"泽风大过卦三爻 震卦", "泽风大过卦二爻 震卦", "泽风大过卦初爻 震卦", "火风鼎卦初爻 离卦", "天火风鼎卦二爻 离卦", "火风鼎卦三爻 离卦", "火风鼎卦四爻 离卦", "火风鼎卦五爻 离卦",
			"火风鼎卦六爻 离卦", "雷风恒卦六爻 震卦", "雷风恒卦五爻 震卦", "雷风恒卦四爻 震卦", "雷风恒卦三爻 震卦", "雷风恒卦二爻 震卦", "雷风恒卦初爻 震卦", "巽为风卦六爻 巽卦",
			"巽为风卦五爻 巽卦", "巽为风卦四爻 巽卦", "巽为风卦三爻 巽卦", "巽为风卦二爻 巽卦", "巽为风卦初爻 巽卦", "水风井卦初爻 震卦", "水风井卦二爻 震卦", "水风井卦三爻 震卦",
			"水风井卦四爻 震卦", "水风井卦五爻 震卦", "水风井卦六爻 震卦", "山风蛊卦六爻 巽卦", "山风蛊卦五爻 巽卦", "山风蛊卦四爻 巽卦", "山风蛊卦三爻 巽卦", "山风蛊卦二爻 巽卦",
			"山风蛊卦初爻 巽卦", "地风升卦初爻 震卦", "地风升卦二爻 震卦", "地风升卦三爻 震卦", "地风升卦四爻 震卦", "地风升卦五爻 震卦", "地风升卦六爻 震卦", "天水讼卦六爻 离卦",
			"天水讼卦五爻 离卦", "天水讼卦四爻 离卦", "山天水讼卦三爻 离卦", "天水讼卦二爻 离卦", "天水讼卦初爻 离卦", "泽水困卦初爻 兑卦", "泽水困卦二爻 兑卦", "泽水困卦三爻 兑卦",
			"泽水困卦四爻 兑卦", "泽水困卦五爻 兑卦", "泽水困卦六爻 兑卦", "火水未济卦六爻 离卦", "火水未济卦五爻 离卦", "火水未济卦四爻 离卦", "火水未济讼卦三爻 离卦", "火水未济卦二爻 离卦",
			"火水未济卦初爻 离卦", "雷水解卦初爻 震卦", "雷水解卦二爻 震卦", "雷水解卦三爻 震卦", "雷水解卦四爻 震卦", "雷水解卦五爻 震卦", "雷水解卦六爻 震卦", "风水涣卦初爻 离卦",
			"风水涣卦二爻 离卦", "风水涣卦三爻 离卦", "风水涣卦四爻 离卦", "风水涣卦五爻 离卦", "风水涣卦六爻 离卦", "坎为水卦六爻 坎卦", "坎为水卦五爻 坎卦", "坎为水卦四爻 坎卦", "坎为水卦三爻 坎卦",
			"坎为水卦二爻 坎卦", "坎为水卦初爻 坎卦", "山水蒙卦初爻 离卦", "山水蒙卦二爻 离卦", "山水蒙卦三爻 离卦", "山水蒙卦四爻 离卦", "山水蒙卦五爻 离卦", "山水蒙卦六爻 离卦",
			"地水师卦六爻 坎卦", "地水师卦五爻 坎卦", "地水师卦四爻 坎卦", "地水师卦三爻 坎卦", "地水师卦二爻 坎卦", "地水师卦初爻 坎卦", "天山遁卦初爻 乾卦", "天山遁卦二爻 乾卦",
			"天山遁卦三爻 乾卦", "天山遁卦四爻 乾卦", "天山遁卦五爻 乾卦", "天山遁卦六爻 乾卦", "泽山咸卦六爻 兑卦", "泽山咸卦五爻 兑卦", "泽山咸卦四爻 兑卦", "泽山咸卦三爻 兑卦",
			"泽山咸卦二爻 兑卦", "泽山咸卦初爻 兑卦", "火山旅卦初爻 离卦", "火山旅卦二爻 离卦", "火山旅卦三爻 离卦", "火山旅卦四爻 离卦", "火山旅卦五爻 离卦", "火山旅卦六爻 离卦",
			"雷山小过卦六爻 兑卦", "雷山小过卦五爻 兑卦", "雷山小过卦四爻 兑卦", "雷山小过卦三爻 兑卦", "雷山小过卦二爻 兑卦", "雷山小过卦初爻 兑卦", "风山渐卦六爻 艮卦", "风山渐卦五爻 艮卦",
			"风山渐卦四爻 艮卦", "雷风山渐卦三爻 艮卦", "风山渐卦二爻 艮卦", "风山渐卦初爻 艮卦", "水山蹇卦初爻 兑卦", "水山蹇卦二爻 兑卦", "水山蹇卦三爻 兑卦", "水山蹇卦四爻 兑卦",
			"水山蹇卦五爻 兑卦", "水山蹇卦六爻 兑卦", "艮为山卦六爻 艮卦", "艮为山卦五爻 艮卦", "艮为山卦四爻 艮卦", "艮为山卦三爻 艮卦", "艮为山卦二爻 艮卦", "艮为山卦初爻 艮卦",
			"地山谦卦初爻 兑卦", "地山谦卦二爻 兑卦", "地山谦卦三爻 兑卦", "地山谦卦四爻 兑卦", "地山谦卦五爻 兑卦", "地山谦卦六爻 兑卦", "天地否卦六爻 乾卦", "天地否卦五爻 乾卦", "天地否卦四爻 乾卦",
			"天地否卦三爻 乾卦", "天地否卦二爻 乾卦", "天地否卦初爻 乾卦", "泽地萃卦初爻 兑卦", "泽地萃卦二爻 兑卦", "泽地萃卦三爻 兑卦", "泽地萃卦四爻 兑卦", "泽地萃卦五爻 兑卦", "泽地萃卦六爻 兑卦",
			"火地晋卦六爻 乾卦", "火地晋卦五爻 乾卦", "火地晋卦四爻 乾卦", "火地晋卦三爻 乾卦", "火地晋卦二爻 乾卦", "火地晋卦初爻 乾卦", "雷地豫卦初爻 震卦", "雷地豫卦二爻 震卦", "雷地豫卦三爻 震卦",
			"雷地豫卦四爻 震卦", "雷地豫卦五爻 震卦", "雷地豫卦六爻 震卦", "风地观卦初爻 乾卦", "风地观卦二爻 乾卦", "风地观卦三爻 乾卦", "风地观卦四爻 乾卦", "风地观卦五爻 乾卦",
			"风地观卦六爻 乾卦", "水地比卦六爻 坤卦", "水地比卦五爻 坤卦", "水地比卦四爻 坤卦", "水地比卦三爻 坤卦", "水地比卦二爻 坤卦", "水地比卦初爻 坤卦", "山地剥卦初爻 乾卦",
			"山地剥卦二爻 乾卦", "山地剥卦三爻 乾卦", "山地剥卦四爻 乾卦", "山地剥卦五爻 乾卦", "山地剥卦六爻 乾卦", "坤为地卦六爻 坤卦", "坤为地卦五爻 坤卦", "坤为地卦四爻 坤卦",
			"坤为地卦三爻 坤卦", "坤为地卦二爻 坤卦", "坤为地卦初爻 坤卦" };
}
