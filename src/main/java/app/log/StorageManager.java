/*
 * Collects static helpers for big-endian byte packing, epoch-second date arithmetic and number
 * formatting, plus instance methods that store records in two SQLite tables. The byte readers and
 * writers first ask checkBounds, which returns true on a problem; a failed check leaves the target
 * untouched or returns 0. Date helpers take seconds since the epoch and multiply by 1000 before
 * using Calendar, and several of them reduce their result through dayStartSeconds. Every database
 * method goes through the static dbHelper set by the two-argument constructor, so that constructor
 * must run before any of them. Reads convert rows with the cursorTo* methods and delete rows that
 * fail to convert, while writes build ContentValues with the recordTo* methods and use replace.
 */
package app.log;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.yc.utesdk.R;

import java.io.InputStream;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class StorageManager implements okhttp3.Authenticator {
   public static final kotlinx.coroutines.internal.Symbol COMPLETING_ALREADY = new kotlinx.coroutines.internal.Symbol("COMPLETING_ALREADY");
   public static final kotlinx.coroutines.internal.Symbol COMPLETING_WAITING_CHILDREN = new kotlinx.coroutines.internal.Symbol("COMPLETING_WAITING_CHILDREN");
   public static final kotlinx.coroutines.internal.Symbol COMPLETING_RETRY = new kotlinx.coroutines.internal.Symbol("COMPLETING_RETRY");
   public static final kotlinx.coroutines.internal.Symbol TOO_LATE_TO_CANCEL = new kotlinx.coroutines.internal.Symbol("TOO_LATE_TO_CANCEL");
   public static final kotlinx.coroutines.internal.Symbol SEALED = new kotlinx.coroutines.internal.Symbol("SEALED");

   /**
    * Shared by every instance and replaced each time the two-argument constructor runs; all
    * database methods call getWritableDatabase on it.
    */
   public static com.tencent.bugly.proguard.K dbHelper;
   /**
    * Returned by getInstance; it starts out null.
    */
   public static StorageManager instance = null;
   public static final int[] keylineAttrs = new int[]{R.attr.keylines, R.attr.statusBarBackground};
   /**
    * Wall-clock milliseconds of the previous isRapidCall, shared by all callers whatever key they
    * pass.
    */
   public static long lastCallTime = 0L;
   public static final int[] layoutAttrs = new int[]{android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};

   public StorageManager() {
   }

   // Reads two bytes big-endian starting at the offset.
   public static int readShort(int offset, byte[] bytes) {
      // The bounds check allows a length of up to 4. A failed check returns 0, so 0 is ambiguous
      // for out-of-range input. Example: bytes 0x12, 0x34 give 0x1234 = 4660.
      int result = 0;
      if (!checkBounds(offset, 2, 4, "getIntFromByteArray", bytes)) {
         int shift = 8;
         for (int index = offset; index < offset + 2; index++) {
            result |= (bytes[index] & 255) << shift;
            shift -= 8;
         }
      }
      return result;
   }

   // Reads four bytes big-endian starting at the offset as an unsigned value.
   public static long readLong(int offset, byte[] bytes) {
      // Casting to long before the shift keeps bit 31 from turning negative. Example: 0x80, 0x00,
      // 0x00, 0x01 gives 2147483649, not a negative int. A failed bounds check returns 0.
      long result = 0L;
      if (!checkBounds(offset, 4, 8, "getLongFromByteArray", bytes)) {
         int shift = 24;
         for (int index = offset; index < offset + 4; index++) {
            result |= (long) (bytes[index] & 255) << shift;
            shift -= 8;
         }
      }
      return result;
   }

   /**
    * Returns the byte at index as an unsigned value from 0 to 255, or defaultValue when the array
    * is null or too short. Example: a byte of 0xFF gives 255 rather than -1.
    */
   public static int byteAtOrDefault(byte[] bytes, int index, int defaultValue) {
      if (bytes == null) {
         return defaultValue;
      } else {
         return bytes.length <= index ? defaultValue : bytes[index] & 255;
      }
   }

   /**
    * Priority 5 is Log.WARN, so anything below warning is dropped. The tag is "FileDownloader."
    * plus the simple name of source, which may be a Class or any instance. The stack trace is
    * printed only when error is non-null.
    */
   public static void log(int priority, Object source, Throwable error, String format, Object... args) {
      if (priority < 5) {
         return;
      }
      Log.println(priority, "FileDownloader.".concat((source instanceof Class ? (Class) source : source.getClass()).getSimpleName()),
            String.format(format, args));
      if (error != null) {
         error.printStackTrace();
      }
   }

   public static void logWarning(Object source, String format, Object... args) {
      log(5, source, null, format, args);
   }

   /**
    * Returns 1..n for the days of the given month, where month is 1-based. Calendar fields 1, 2
    * and 5 are YEAR, MONTH and DAY_OF_MONTH.
    */
   public static int[] daysOfMonth(int year, int month) {
      Calendar calendar = Calendar.getInstance();
      calendar.set(1, year);
      calendar.set(2, month - 1);
      // Moving to day 1 keeps today's day number from rolling the date into the next month, for
      // example a 31 carried into a 30-day month. Example: a leap-year February gives 29 entries.
      calendar.set(5, 1);
      calendar.get(7);
      int dayCount = calendar.getActualMaximum(5);
      int[] days = new int[dayCount];

      for (int day = 0; day < dayCount; day++) {
         days[day] = day + 1;
      }

      return days;
   }

   public static boolean isRapidCallDefault() {
      return isRapidCall(-1, 400L);
   }

   /**
    * Each call overwrites lastCallTime whether or not it reports a rapid call, so the comparison
    * is always against the previous call of any caller. The key argument is not read. The first
    * call compares against 0 and so is never rapid. Example: two calls 250 ms apart with the
    * default 400 ms threshold make the second return true.
    */
   public static boolean isRapidCall(int key, long threshold) {
      long now = System.currentTimeMillis();
      long elapsed = now - lastCallTime;
      lastCallTime = now;
      boolean rapid;
      if (now > 0L && elapsed < threshold) {
         rapid = true;
      } else {
         rapid = false;
      }

      return rapid;
   }

   public static synchronized StorageManager getInstance() {
      return instance;
   }

   /**
    * Streams the content in 1024-byte chunks into an MD5 digest and returns the 16-byte hash. If
    * openInputStream returns null, the loop is skipped and the hash of empty input is returned.
    * Any exception returns a zero-length array, so callers can tell failure by length. A failure
    * while closing is only logged.
    */
   public static byte[] md5Of(Context context, Uri uri) {
      InputStream stream = null;
      try {
         stream = context.getContentResolver().openInputStream(uri);
         byte[] buffer = new byte[1024];
         MessageDigest digest = MessageDigest.getInstance("MD5");
         int read = 0;

         while (stream != null && read != -1) {
            read = stream.read(buffer);
            if (read > 0) {
               digest.update(buffer, 0, read);
            }
         }

         return digest.digest();
      } catch (Exception exception) {
         Log.e("BytesUtils", "Exception occurs when getting MD5 check sum for file: " + uri.getLastPathSegment());
         Log.e("BytesUtils", "Exception: " + exception.getMessage());
         return new byte[0];
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (Exception closeException) {
               Log.w("BytesUtils", "Exception occurs when getting MD5 check sum for file: " + uri.getLastPathSegment());
               Log.w("BytesUtils", "Exception: " + closeException.getMessage());
            }
         }
      }
   }

   /**
    * Expects values sorted ascending. Returns the matching index, or ~insertionPoint when the
    * value is absent; null or empty input gives -1, the same as ~0. Example: searching [1, 3, 5]
    * for 4 ends with low = 2 and returns -3.
    */
   public static int binarySearch(int value, int[] values) {
      if (values != null) {
         if (values.length <= 0) {
            return -1;
         }

         int high = values.length - 1;
         int low = 0;

         while (low <= high) {
            // Addition binds tighter than >>>, so this is (low + high) >>> 1. The unsigned shift
            // keeps the midpoint non-negative even if the sum overflows.
            int middle = low + high >>> 1;
            int current = values[middle];
            if (current < value) {
               low = middle + 1;
            } else {
               if (current <= value) {
                  return middle;
               }

               high = middle - 1;
            }
         }

         return ~low;
      } else {
         return -1;
      }
   }

   /**
    * Takes epoch seconds in the local time zone. "y" gives the year, "d" the day of the month, and
    * "m" the month as 1 to 12 because Calendar.MONTH is zero-based. Any other format returns 0.
    */
   public static int datePart(String format, long o) {
      Calendar time = Calendar.getInstance();
      time.setTimeInMillis(o * 1000L);
      int result = 0;
      switch (format){
         case "y":
            result = time.get(Calendar.YEAR);
            break;
         case "d":
            result = time.get(Calendar.DATE);
            break;
         case "m":
            result = time.get(Calendar.MONTH) + 1;
            break;
         default:
      }
      return result;
   }

   /**
    * Milliseconds are not reset, but integer division by 1000 drops them, so the result is today's
    * local midnight in seconds.
    */
   public static long todayStartSeconds() {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date());
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      return calendar.getTime().getTime() / 1000L;
   }

   /**
    * Truncates epoch seconds to 00:00:00 of the same local day. monthStart, weekStartTimes and
    * currentHalfYearStart all rely on this.
    */
   public static long dayStartSeconds(long seconds) {
      Calendar time = Calendar.getInstance();
      time.setTimeInMillis(seconds * 1000L);
      time.set(Calendar.HOUR_OF_DAY, 0);
      time.set(Calendar.SECOND, 0);
      time.set(Calendar.MINUTE, 0);
      time.set(Calendar.MILLISECOND, 0);
      return time.getTimeInMillis() / 1000L;
   }

   /**
    * Month is 1-based. The hour, minute and second still come from the current time, and
    * dayStartSeconds clears them, so the result is the first day of the month at local midnight,
    * in seconds.
    */
   public static long monthStart(int year, int month) {
      Calendar time = Calendar.getInstance();
      time.set(Calendar.YEAR, year);
      time.set(Calendar.MONTH, month - 1);
      time.set(Calendar.DAY_OF_MONTH, time.getActualMinimum(Calendar.DAY_OF_MONTH));
      new SimpleDateFormat("yyyy-MM-dd");
      return dayStartSeconds(time.getTime().getTime() / 1000L);
   }

   /**
    * Returns true when the read or write must be skipped and false when it may go ahead. The
    * offset must lie in [0, length), the requested length must lie in [0, i2], and offset plus
    * length must not pass the end. Example: a 4-byte array with offset 3 and length 2 fails
    * because 5 > 4. str only labels the log messages.
    */
   public static boolean checkBounds(int i, int i1, int i2, String str, byte[] bArr) {
      if (bArr == null) {
         Log.w("BytesUtils", String.format("[%1$s] source array is null.", str));
         return true;
      } else if (i >= 0 && i < bArr.length) {
         if (i1 >= 0 && i2 >= i1) {
            if (bArr.length < i + i1) {
               Log.w("BytesUtils", String.format("[%1$s] out of bound value: offset=%2$s, length=%3$s, source.length=%4$s", str, i, i1, bArr.length));
               return true;
            } else {
               return false;
            }
         } else {
            Log.w("BytesUtils", String.format("[%1$s] Out of bound length: length=%2$s, expected=[0, %3$s].", str, i1, i2));
            return true;
         }
      } else {
         Log.w("BytesUtils", String.format("[%1$s] Out of bound offset: offset=%2$s, source.length=%3$s", str, i, bArr.length));
         return true;
      }
   }

   /**
    * Writes the low 16 bits of value high byte first. Example: 0x1234 at offset 0 gives bytes
    * 0x12, 0x34. A failed bounds check writes nothing.
    */
   public static void writeShort(byte[] bArr /* target */, int value, int offset) {
      if (!checkBounds(offset, 2, 4, "putIntToByteArray", bArr)) {
         int i=8;
         for (int index=0; index < 2; index++) {
            bArr[index+offset] = (byte) ((value & (255 << i)) >> i);
            i -= 8;
         }
      }
   }

   /**
    * Writes the low 32 bits big-endian starting at paramInt. When i is 24 the int mask
    * sign-extends, but the byte cast keeps only bits 24 to 31, so the output is still correct.
    * Example: 0x01020304 gives 01 02 03 04.
    */
   public static void writeLong(long paramLong, byte[] paramArrayOfByte, int paramInt)
   {
      if (!checkBounds(paramInt, 4, 8, "putLongToByteArray", paramArrayOfByte)) {
        int i = 24;
        for (int j = 0; j < 4; j++)
        {
          paramArrayOfByte[(paramInt + j)] = ((byte)(int)((paramLong & 255 << i) >> i));
          i -= 8;
        }
      }
   }

   /**
    * Copies from paramInt to the end of the array. A negative offset or one at or past the end
    * returns an empty array. The array must not be null, because its length is read first.
    * Example: a 5-byte array with offset 2 gives the 3 bytes at indices 2 to 4.
    */
   public static byte[] subBytes(int paramInt, byte[] paramArrayOfByte) {
      int i = paramArrayOfByte.length - paramInt;
      boolean bool = true;
      int j = paramInt;
      if (paramInt >= 0)
      {
        j = paramInt;
        if (paramArrayOfByte.length > paramInt)
        {
          j = paramInt;
          if (i > 0) {
            bool = false;
          }
        }
      }
      if (bool) {
        return new byte[0];
      }
      paramInt = i;
      if (paramArrayOfByte.length < j + i) {
        paramInt = paramArrayOfByte.length - j;
      }
      byte[] arrayOfByte = new byte[paramInt];
      System.arraycopy(paramArrayOfByte, j, arrayOfByte, 0, paramInt);
      return arrayOfByte;
    }

    /**
     * Splits the input into a quotient and a remainder by 60 (125 gives 2 and 5). Each part below
     * 10 is passed to b_2.d with "0" instead of "", and the two parts are joined with ":" between
     * them.
     */
    public static String formatDurationLong(long paramLong) {
        long l = paramLong / 60L;
        paramLong %= 60L;
        String str1 = androidx.activity.b_2.d("", l);
        String str2 = androidx.activity.b_2.d("", paramLong);
        String str3 = str1;
        if (l < 10L) {
            str3 = androidx.activity.b_2.d("0", l);
        }
        str1 = str2;
        if (paramLong < 10L) {
            str1 = androidx.activity.b_2.d("0", paramLong);
        }
        return androidx.activity.a0_2.b(str3, ":", str1);
    }

    /**
     * Locale.US keeps the digits ASCII whatever the device locale is. Example: 125 gives "02" and
     * "05", joined with ":". A quotient over 99 simply takes more digits, for example 6000 gives
     * "100".
     */
    public static String formatDurationInt(int paramInt)
    {
      DecimalFormat localDecimalFormat = new DecimalFormat("00", new DecimalFormatSymbols(Locale.US));
      String str = localDecimalFormat.format(paramInt / 60);
      paramInt %= 60;
      return androidx.activity.a0_2.b(str, ":", localDecimalFormat.format(paramInt));
    }

    /**
     * Pads to at least two digits, so 7 gives "07" and 123 stays "123".
     */
    public static String formatTwoDigits(int paramInt)
    {
      return new DecimalFormat("00", new DecimalFormatSymbols(Locale.US)).format(paramInt);
    }

    public static String formatYearMonth(long paramLong)
    {
      return formatDate("yyyy-MM", paramLong);
    }

    /**
     * Takes epoch seconds and formats them with the default locale and time zone.
     */
    public static String formatDate(String paramString, long paramLong)
    {
      SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(paramString);
      paramLong *= 1000L;
      return localSimpleDateFormat.format(new Date(paramLong));
    }

    /**
     * Takes epoch seconds like formatDate, but goes through a Calendar set in the default time
     * zone before formatting.
     */
    public static String formatTimestamp(String paramString, long paramLong)
    {
      SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(paramString);
      Calendar localCalendar = Calendar.getInstance();
      paramLong *= 1000L;
      localCalendar.setTimeInMillis(paramLong);
      return localSimpleDateFormat.format(localCalendar.getTime());
    }

    /**
     * For a Byte, %x adds 256 to negative values, so -1 prints as "0xff ". Each byte takes five
     * characters including the trailing space. The initial capacity is only a hint, and the
     * builder grows as needed.
     */
    public static String bytesToHexDebug(byte[] paramArrayOfByte)
    {
      if (paramArrayOfByte == null) {
        return "null";
      }
      StringBuilder localStringBuilder = new StringBuilder(paramArrayOfByte.length * 2);
      for (int i = 0; i < paramArrayOfByte.length; i++) {
        localStringBuilder.append(String.format("0x%02x ", new Object[] { Byte.valueOf(paramArrayOfByte[i]) }));
      }
      return localStringBuilder.toString();
    }

    /**
     * Splits the input by 60 like formatDurationLong. The argument "h" selects the quotient part;
     * any other string selects the remainder part.
     */
    public static String formatTimePart(String paramString, long paramLong)
    {
      long l = paramLong / 60L;
      paramLong %= 60L;
      String str1 = androidx.activity.b_2.d("", l);
      String str2 = androidx.activity.b_2.d("", paramLong);
      String str3 = str1;
      if (l < 10L) {
        str3 = androidx.activity.b_2.d("0", l);
      }
      str1 = str2;
      if (paramLong < 10L) {
        str1 = androidx.activity.b_2.d("0", paramLong);
      }
      if (paramString.equals("h")) {
        return str3;
      }
      return str1;
    }

    /**
     * Masks the value to 16 bits and prints four upper-case hex digits, so -1 gives "FFFF" and 26
     * gives "001A".
     */
    public static String toHex4(int paramInt)
    {
      return String.format("%04X", new Object[] { Integer.valueOf(paramInt & 0xFFFF) });
    }

    /**
     * Returns seven Long epoch seconds, one per day at local midnight, from Monday to Sunday of
     * the week that contains the input seconds.
     */
    public static ArrayList weekStartTimes(long paramLong)
    {
      ArrayList localArrayList = new ArrayList();
      Calendar localCalendar = Calendar.getInstance(Locale.CHINA);
      // Making Monday (2) the first day of the week places Sunday (1), set last, at the end of the
      // same week rather than the start.
      localCalendar.setFirstDayOfWeek(2);
      localCalendar.setTimeInMillis(paramLong * 1000L);
      localCalendar.set(7, 2);
      long l = localCalendar.getTime().getTime() / 1000L;
      localArrayList.add(Long.valueOf(dayStartSeconds(l)));
      localCalendar.set(7, 3);
      l = localCalendar.getTime().getTime() / 1000L;
      localArrayList.add(Long.valueOf(dayStartSeconds(l)));
      localCalendar.set(7, 4);
      l = localCalendar.getTime().getTime() / 1000L;
      localArrayList.add(Long.valueOf(dayStartSeconds(l)));
      localCalendar.set(7, 5);
      l = localCalendar.getTime().getTime() / 1000L;
      localArrayList.add(Long.valueOf(dayStartSeconds(l)));
      localCalendar.set(7, 6);
      l = localCalendar.getTime().getTime() / 1000L;
      localArrayList.add(Long.valueOf(dayStartSeconds(l)));
      localCalendar.set(7, 7);
      l = localCalendar.getTime().getTime() / 1000L;
      localArrayList.add(Long.valueOf(dayStartSeconds(l)));
      localCalendar.set(7, 1);
      l = localCalendar.getTime().getTime() / 1000L;
      localArrayList.add(Long.valueOf(dayStartSeconds(l)));
      return localArrayList;
    }

    /**
     * Parses "yyyyMMdd" as local midnight and returns seconds. A parse error is printed and 0 is
     * returned.
     */
    public static long parseDateSeconds(String paramString)
    {
      try {
        long l = new SimpleDateFormat("yyyyMMdd").parse(paramString).getTime();
        return l / 1000L;
      } catch (Exception localException) {
        localException.printStackTrace();
      }
      return 0L;
    }

    /**
     * The first argument is the text and the second is the SimpleDateFormat pattern. A failure
     * returns 0, as in parseDateSeconds.
     */
    public static long parseDateSecondsWithPattern(String paramString1, String paramString2)
    {
      try {
        long l = new SimpleDateFormat(paramString2).parse(paramString1).getTime();
        return l / 1000L;
      } catch (Exception localException) {
        localException.printStackTrace();
      }
      return 0L;
    }

    /**
     * Months 7 to 12 give the start of July and months 1 to 6 the start of January, both at local
     * midnight in seconds.
     */
    public static long currentHalfYearStart()
    {
      int i = datePart("y", todayStartSeconds());
      if (datePart("m", todayStartSeconds()) > 6) {
        return monthStart(i, 7);
      }
      return monthStart(i, 1);
    }

    public static String formatAddress(int paramInt1, int paramInt2, int paramInt3)
    {
      if (paramInt1 <= 0) {
        return String.valueOf(paramInt2);
      }
      if (paramInt3 == 1) {
        return String.format(Locale.US, "%d.%d.%d.%d", new Object[] { Integer.valueOf(paramInt2 & 0xFF), Integer.valueOf(paramInt2 >> 8 & 0xFF), Integer.valueOf(paramInt2 >> 16 & 0xFF), Integer.valueOf(paramInt2 >> 24 & 0xFF) });
      }
      if (paramInt3 == 2) {
        return String.format(Locale.US, "%d.%d.%d.%d", new Object[] { Integer.valueOf(paramInt2 >> 24 & 0xFF), Integer.valueOf(paramInt2 >> 16 & 0xFF), Integer.valueOf(paramInt2 >> 8 & 0xFF), Integer.valueOf(paramInt2 & 0xFF) });
      }
      if (paramInt3 == 3) {
        // Mode 3 splits the value into bit fields of 4, 8, 15 and 5 bits from the low end.
        return String.format(Locale.US, "%d.%d.%d.%d", new Object[] { Integer.valueOf(paramInt2 & 0xF), Integer.valueOf(paramInt2 >> 4 & 0xFF), Integer.valueOf(paramInt2 >> 12 & 0x7FFF), Integer.valueOf(paramInt2 >> 27 & 0x1F) });
      }
      if (paramInt3 == 5) {
        // Mode 5 splits the value into bit fields of 4, 8, 9 and 11 bits from the low end.
        return String.format(Locale.US, "%d.%d.%d.%d", new Object[] { Integer.valueOf(paramInt2 & 0xF), Integer.valueOf(paramInt2 >> 4 & 0xFF), Integer.valueOf(paramInt2 >> 12 & 0x1FF), Integer.valueOf(paramInt2 >> 21 & 0x7FF) });
      }
      if (paramInt3 == 515) {
        return String.format(Locale.US, "%d.%d.%d.%d", new Object[] { Integer.valueOf(paramInt2 >> 24 & 0xFF), Integer.valueOf(paramInt2 >> 16 & 0xFF), Integer.valueOf(paramInt2 >> 8 & 0xFF), Integer.valueOf(paramInt2 & 0xFF) });
      }
      if (paramInt3 == 4) {
        return String.valueOf(paramInt2);
      }
      if (paramInt3 == 7) {
        return String.valueOf(paramInt2);
      }
      if (paramInt3 == 514) {
        return String.format(Locale.US, "%d.%d.%d.%d", new Object[] { Integer.valueOf(paramInt2 >> 8 & 0xFF), Integer.valueOf(paramInt2 & 0xFF), Integer.valueOf(paramInt2 >> 24 & 0xFF), Integer.valueOf(paramInt2 >> 16 & 0xFF) });
      }
      return String.valueOf(paramInt2);
    }

    public void release() {
    }

    /**
     * Returning null tells OkHttp not to retry with credentials, so the challenge response goes
     * back to the caller. A null response makes checkNotNullParameter throw.
     */
    @Override
    public okhttp3.Request authenticate(okhttp3.Route endpoint, okhttp3.Response response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        return null;
    }

    /**
     * Returns the number of rows deleted. A null database or any Throwable returns 0, and the
     * stack trace is printed only when crashReportLogThrowable returns false.
     */
    public synchronized int deleteRows(String table, String whereClause, String[] whereArgs) {
        try {
            SQLiteDatabase writableDatabase = StorageManager.dbHelper.getWritableDatabase();
            if (writableDatabase != null) {
                return writableDatabase.delete(table, whereClause, whereArgs);
            }
        } catch (Throwable th) {
            if (!androidx.activity.c0_2.crashReportLogThrowable(2, th)) {
                th.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Uses replace, so a row whose key already exists is overwritten. Returns the new row id, or
     * -1 on null values, a null database or an exception.
     */
    public synchronized long insertOrReplace(String table, ContentValues contentValues) {
        try {
            SQLiteDatabase writableDatabase = StorageManager.dbHelper.getWritableDatabase();
            if (writableDatabase != null && contentValues != null) {
                long replace = writableDatabase.replace(table, "_id", contentValues);
                if (replace >= 0) {
                    androidx.activity.c0_2.crashReportLog(1, "[Database] insert %s success.", table);
                } else {
                    androidx.activity.c0_2.crashReportLog(2, "[Database] replace %s error.", table);
                }
                return replace;
            }
        } catch (Throwable th) {
            if (!androidx.activity.c0_2.crashReportLogThrowable(2, th)) {
                th.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * query and queryWithOrder fill the missing arguments with null and hand off to queryFull. The
     * caller owns the returned cursor and must close it; null means failure.
     */
    public Cursor query(String tableName, String[] columns, String selection, String[] selectionArgs) {
        return queryWithOrder(tableName, columns, selection, selectionArgs, null, null);
    }

    public Cursor queryWithOrder(String tableName, String[] columns, String selection, String[] selectionArgs, String orderBy, String limit) {
        return queryFull(false, tableName, columns, selection, selectionArgs, null, null, orderBy, limit);
    }

    public synchronized Cursor queryFull(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        try {
            SQLiteDatabase writableDatabase = StorageManager.dbHelper.getWritableDatabase();
            if (writableDatabase != null) {
                return writableDatabase.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            }
        } catch (Throwable th) {
            if (!androidx.activity.c0_2.crashReportLogThrowable(2, th)) {
                th.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads the t_pf rows whose _id equals id and turns each into a record with
     * cursorToRecordNoCount. Rows that fail to convert are deleted before the list is returned.
     * Returns null if the database or cursor is missing or anything throws, and the finally block
     * closes the cursor on every path.
     */
    public synchronized ArrayList<com.tencent.bugly.proguard.L> getRecordsById(int id) {
        Cursor cursor = null;
        try {
            SQLiteDatabase writableDatabase = StorageManager.dbHelper.getWritableDatabase();
            if (writableDatabase == null) {
                return null;
            }
            String str = "_tp";
            String str2 = "_id = " + id;
            cursor = writableDatabase.query("t_pf", null, str2, null, null, null, null);
            if (cursor == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            ArrayList<com.tencent.bugly.proguard.L> arrayList = new ArrayList<>();
            while (cursor.moveToNext()) {
                com.tencent.bugly.proguard.L record = cursorToRecordNoCount(cursor);
                if (record != null) {
                    arrayList.add(record);
                } else {
                    // Collect rows that could not be read so they can be removed.
                    try {
                        String paramPath = cursor.getString(cursor.getColumnIndex(str));
                        sb.append(" or ").append(str).append(" = ").append(android.database.DatabaseUtils.sqlEscapeString(paramPath));
                    } catch (Throwable th) {
                        androidx.activity.c0_2.crashReportLog(2, "[Database] unknown id.");
                    }
                }
            }
            if (sb.length() > 0) {
                // Replaces the leading " or " with "(". Example: bad rows with _tp values a and b
                // give "(_tp = 'a' or _tp = 'b') and _id = 5".
                sb.replace(0, 4, "(").append(")").append(" and ").append("_id").append(" = ").append(id);
                androidx.activity.c0_2.crashReportLog(2, "[Database] deleted %s illegal data %d.", "t_pf", writableDatabase.delete("t_pf", sb.toString(), null));
            }
            return arrayList;
        } catch (Throwable th) {
            if (!androidx.activity.c0_2.crashReportLogThrowable(2, th)) {
                th.printStackTrace();
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Maps each record's f to its g and skips records whose g is null. A repeated f keeps the last
     * value. Returns null when getRecordsById returns null.
     */
    public HashMap getDataMap(int id) {
        try {
            ArrayList<com.tencent.bugly.proguard.L> recordsById = getRecordsById(id);
            if (recordsById != null) {
                HashMap hashMap = new HashMap();
                for (com.tencent.bugly.proguard.L next : recordsById) {
                    byte[] data = next.g;
                    if (data != null) {
                        hashMap.put(next.f, data);
                    }
                }
                return hashMap;
            }
        } catch (Throwable th) {
            if (!androidx.activity.c0_2.crashReportLogThrowable(2, th)) {
                th.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Stamps the record with the current time in milliseconds and stores it through saveItem. Any
     * Throwable returns false.
     */
    public boolean saveData(int id, String paramPath, byte[] data) {
        try {
            com.tencent.bugly.proguard.L record = new com.tencent.bugly.proguard.L();
            record.a = id;
            record.f = paramPath;
            record.e = System.currentTimeMillis();
            record.g = data;
            return saveItem(record);
        } catch (Throwable th) {
            if (!androidx.activity.c0_2.crashReportLogThrowable(2, th)) {
                th.printStackTrace();
            }
            return false;
        }
    }

    /**
     * A negative type passes a null where clause, which deletes every t_lr row. The
     * getWritableDatabase call is outside the try, so a missing dbHelper throws to the caller
     * here.
     */
    public synchronized void deleteByType(int type) {
        SQLiteDatabase writableDatabase = StorageManager.dbHelper.getWritableDatabase();
        if (writableDatabase != null) {
            try {
                String str = "_tp";
                androidx.activity.c0_2.crashReportLog(1, "[Database] deleted %s data %d", "t_lr", Integer.valueOf(writableDatabase.delete("t_lr", type >= 0 ? str + " = " + type : null, null)));
            } catch (Throwable th) {
                if (!androidx.activity.c0_2.crashReportLogThrowable(2, th)) {
                    th.printStackTrace();
                }
            }
        }
    }

    /**
     * A negative type selects every t_lr row. As in deleteByType, getWritableDatabase runs outside
     * the try block.
     */
    public synchronized ArrayList<com.tencent.bugly.proguard.L> getRecordsByType(int type) {
        Cursor cursor = null;
        SQLiteDatabase writableDatabase = StorageManager.dbHelper.getWritableDatabase();
        if (writableDatabase == null) {
            return null;
        }
        String str = "_id";
        String str3 = type >= 0 ? "_tp = " + type : null;
        try {
            cursor = writableDatabase.query("t_lr", null, str3, null, null, null, null);
            if (cursor == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            ArrayList<com.tencent.bugly.proguard.L> arrayList = new ArrayList<>();
            while (cursor.moveToNext()) {
                com.tencent.bugly.proguard.L buildRecord = cursorToRecord(cursor);
                if (buildRecord != null) {
                    arrayList.add(buildRecord);
                } else {
                    // Collect rows that could not be read so they can be removed.
                    try {
                        long rowId = cursor.getLong(cursor.getColumnIndex(str));
                        sb.append(" or ").append(str).append(" = ").append(rowId);
                    } catch (Throwable th) {
                        androidx.activity.c0_2.crashReportLog(2, "[Database] unknown id.");
                    }
                }
            }
            String sb2 = sb.toString();
            if (sb2.length() > 0) {
                // substring(4) drops the leading " or ", leaving for example "_id = 3 or _id = 7".
                int delete = writableDatabase.delete("t_lr", sb2.substring(4), null);
                androidx.activity.c0_2.crashReportLog(2, "[Database] deleted %s illegal data %d", "t_lr", Integer.valueOf(delete));
            }
            return arrayList;
        } catch (Throwable th) {
            if (!androidx.activity.c0_2.crashReportLogThrowable(2, th)) {
                th.printStackTrace();
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * On success the new row id is written back into record.a. recordToValues then includes that
     * _id, so saving the same record again replaces its row instead of adding one.
     */
    public synchronized void saveRecord(com.tencent.bugly.proguard.L record) {
        try {
            SQLiteDatabase writableDatabase = StorageManager.dbHelper.getWritableDatabase();
            if (writableDatabase != null) {
                ContentValues buildValues = recordToValues(record);
                if (buildValues != null) {
                    long replace = writableDatabase.replace("t_lr", "_id", buildValues);
                    if (replace >= 0) {
                        androidx.activity.c0_2.crashReportLog(1, "[Database] insert %s success.", "t_lr");
                        record.a = replace;
                    }
                }
            }
        } catch (Throwable th) {
            if (!androidx.activity.c0_2.crashReportLogThrowable(2, th)) {
                th.printStackTrace();
            }
        }
    }

    /**
     * The t_pf counterpart of saveRecord. It returns true only when replace succeeds, and returns
     * false when ha.b(f) is true, because recordToValuesNoCount then returns null.
     */
    public synchronized boolean saveItem(com.tencent.bugly.proguard.L record) {
        try {
            SQLiteDatabase writableDatabase = StorageManager.dbHelper.getWritableDatabase();
            if (writableDatabase != null) {
                ContentValues buildValuesNoCount = recordToValuesNoCount(record);
                if (buildValuesNoCount != null) {
                    long replace = writableDatabase.replace("t_pf", "_id", buildValuesNoCount);
                    if (replace >= 0) {
                        androidx.activity.c0_2.crashReportLog(1, "[Database] insert %s success.", "t_pf");
                        record.a = replace;
                        return true;
                    }
                }
            }
        } catch (Throwable th) {
            if (!androidx.activity.c0_2.crashReportLogThrowable(2, th)) {
                th.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Replaces the shared static dbHelper, so building a second instance changes the database
     * helper for all existing instances.
     */
    public StorageManager(Context context, ArrayList arrayList) {
        dbHelper = new com.tencent.bugly.proguard.K(context, arrayList);
    }

    /**
     * Copies the t_lr columns _id, _tp, _pc, _th, _tm and _dt into a, b, c, d, e and g. Any read
     * failure returns null, and getRecordsByType then deletes that row.
     */
    public static com.tencent.bugly.proguard.L cursorToRecord(Cursor cursor) {
        try {
            com.tencent.bugly.proguard.L dataRecord = new com.tencent.bugly.proguard.L();
            dataRecord.a = cursor.getLong(cursor.getColumnIndex("_id"));
            dataRecord.b = cursor.getInt(cursor.getColumnIndex("_tp"));
            dataRecord.c = cursor.getString(cursor.getColumnIndex("_pc"));
            dataRecord.d = cursor.getString(cursor.getColumnIndex("_th"));
            dataRecord.e = cursor.getLong(cursor.getColumnIndex("_tm"));
            dataRecord.g = cursor.getBlob(cursor.getColumnIndex("_dt"));
            return dataRecord;
        } catch (Throwable th) {
            if (!androidx.activity.c0_2.crashReportLogThrowable(2, th)) {
                th.printStackTrace();
                return null;
            }
            return null;
        }
    }

    /**
     * Reads the t_pf columns and takes _tp as a string into f, where cursorToRecord reads _tp as
     * an int into b. A null result makes getRecordsById delete the row.
     */
    public static com.tencent.bugly.proguard.L cursorToRecordNoCount(Cursor cursor) {
        try {
            com.tencent.bugly.proguard.L dataRecord = new com.tencent.bugly.proguard.L();
            dataRecord.a = cursor.getLong(cursor.getColumnIndex("_id"));
            dataRecord.e = cursor.getLong(cursor.getColumnIndex("_tm"));
            dataRecord.f = cursor.getString(cursor.getColumnIndex("_tp"));
            dataRecord.g = cursor.getBlob(cursor.getColumnIndex("_dt"));
            return dataRecord;
        } catch (Throwable th) {
            if (!androidx.activity.c0_2.crashReportLogThrowable(2, th)) {
                th.printStackTrace();
                return null;
            }
            return null;
        }
    }

    /**
     * _id is added only when a is positive, so a record not yet saved gets a new id from SQLite.
     * _dt is left out when g is null.
     */
    public static ContentValues recordToValues(com.tencent.bugly.proguard.L dataRecord) {
        try {
            ContentValues contentValues = new ContentValues();
            long id = dataRecord.a;
            if (id > 0) {
                contentValues.put("_id", Long.valueOf(id));
            }
            contentValues.put("_tp", Integer.valueOf(dataRecord.b));
            contentValues.put("_pc", dataRecord.c);
            contentValues.put("_th", dataRecord.d);
            contentValues.put("_tm", Long.valueOf(dataRecord.e));
            byte[] data = dataRecord.g;
            if (data != null) {
                contentValues.put("_dt", data);
            }
            return contentValues;
        } catch (Throwable th) {
            if (!androidx.activity.c0_2.crashReportLogThrowable(2, th)) {
                th.printStackTrace();
                return null;
            }
            return null;
        }
    }

    /**
     * Returns null without building values when ha.b(f) is true. Otherwise f goes into _tp, with
     * the same _id and _dt rules as recordToValues.
     */
    public static ContentValues recordToValuesNoCount(com.tencent.bugly.proguard.L dataRecord) {
        String str = "_tp";
        if (com.tencent.bugly.proguard.ha.b(dataRecord.f)) {
            return null;
        }
        try {
            ContentValues contentValues = new ContentValues();
            long id = dataRecord.a;
            if (id > 0) {
                contentValues.put("_id", Long.valueOf(id));
            }
            contentValues.put(str, dataRecord.f);
            contentValues.put("_tm", Long.valueOf(dataRecord.e));
            byte[] data = dataRecord.g;
            if (data != null) {
                contentValues.put("_dt", data);
            }
            return contentValues;
        } catch (Throwable th) {
            if (!androidx.activity.c0_2.crashReportLogThrowable(2, th)) {
                th.printStackTrace();
                return null;
            }
            return null;
        }
    }
}
