/*
 * Collects static helpers used across the app: color math on packed ARGB ints, theme attribute
 * lookup, binary search over partly filled primitive arrays, capacity rounding, a two-way lookup
 * between two parallel name tables, byte escaping, reflective method signatures, launching a video
 * player intent, and finding a Hilt entry point from any Context. The only mutable shared state is
 * the per-thread scratch array that isLightColor reuses; the other helpers work on their
 * arguments, the constant tables or the Context passed in. The theme helpers both end in
 * resolveTypedValue, and both sanitize methods end in mapName.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.ui.listeners.DialogCancelListener;

import com.google.android.material.resources.MaterialAttributes;
import com.google.protobuf.ByteString;

import dagger.hilt.EntryPoints;

import java.lang.reflect.Method;

import kotlin.collections.ArraysKt;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;
import kotlinx.coroutines.internal.Symbol;

import org.cchmc.ror.readingbees.R;

public class AppUtils {
    /**
     * Single shared instance; the instance methods below keep no state, so one instance can serve
     * every caller.
     */
    public static final AppUtils INSTANCE = new AppUtils();
    /**
     * Parallel to RESERVED_PARAM_NAMES: both hold 33 entries and mapName pairs them by position,
     * so inserting, removing or reordering an entry in one table without the other shifts every
     * later mapping.
     */
    public static final String[] RESERVED_EVENT_NAMES = {"ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward", "adunit_exposure", "app_background", "app_clear_data", "app_exception", "app_remove", "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew", "app_upgrade", "app_update", "ga_campaign", "error", "first_open", "first_visit", "in_app_purchase", "notification_dismiss", "notification_foreground", "notification_open", "notification_receive", "os_update", "session_start", "session_start_with_rollout", "user_engagement", "ad_impression", "screen_view", "ga_extra_parameter", "firebase_campaign"};
    public static final String[] AD_IMPRESSION_EVENTS = {"ad_impression"};
    /**
     * Holds "_cmp" twice, at indexes 16 and 32; mapName stops at the first match, so "_cmp" maps
     * to the entry at index 16, "ga_campaign".
     */
    public static final String[] RESERVED_PARAM_NAMES = {"_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_ab", "_cd", "_ae", "_ui", "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew", "_ug", "_au", "_cmp", "_err", "_f", "_v", "_iap", "_nd", "_nf", "_no", "_nr", "_ou", "_s", "_ssr", "_e", "_ai", "_vs", "_ep", "_cmp"};
    public static final String[] ECOMMERCE_EVENT_NAMES = {"purchase", "refund", "add_payment_info", "add_shipping_info", "add_to_cart", "add_to_wishlist", "begin_checkout", "remove_from_cart", "select_item", "select_promotion", "view_cart", "view_item", "view_item_list", "view_promotion", "ecommerce_purchase", "purchase_refund", "set_checkout_option", "checkout_progress", "select_content", "view_search_results"};

    /**
     * Shared zero-length arrays; with no elements there is nothing a caller can change, so one
     * instance can be handed out everywhere.
     */
    public static final int[] EMPTY_INT_ARRAY = new int[0];

    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    public static final Symbol NO_DECISION_RESULT = new Symbol("NO_DECISION");

    // Per-thread scratch array for isLightColor.
    private static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();


    public static int modulateAlpha(int color, int alphaScale) {
        // The new alpha is the color's alpha scaled by alphaScale/255 with integer truncation: alpha 200
        // and alphaScale 128 give 100.
        return ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alphaScale) / 255);
    }


    public static int resolveViewAttribute(View view, int attributeResId) {
        // resolveTypedValueOrThrow throws when the view's theme lacks the attribute, and the
        // view's canonical class name is passed for that error; a resolved value then goes through
        // resolveTypedValue.
        return resolveTypedValue(view.getContext(), MaterialAttributes.resolveTypedValueOrThrow(view.getContext(), attributeResId, view.getClass().getCanonicalName()));
    }


    public static int resolveThemeAttr(Context context, int attributeResId, int defaultValue) {
        TypedValue resolveAttribute = MaterialAttributes.resolve(context, attributeResId);
        // Unlike resolveViewAttribute, a missing attribute does not throw:
        // MaterialAttributes.resolve gives null and defaultValue is returned.
        return resolveAttribute != null ? resolveTypedValue(context, resolveAttribute) : defaultValue;
    }

    // Returns the index of the key, or the bitwise complement of its insertion point.
    public static int binarySearchInt(int[] array, int size, int value) {
        // Searches only the first size elements, which must be sorted ascending; with duplicate
        // keys, any matching index may be returned.
        int hi = size - 1;
        int lo = 0;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even when lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal >= value) {
                if (midVal <= value) {
                    return mid;
                }
                hi = mid - 1;
            } else {
                lo = mid + 1;
            }
        }
        // lo is now the insertion point; complementing it makes the result negative even for point
        // 0, and callers get the point back with ~result. For {2, 5, 9} and 6: mid 1 (5 < 6) sets
        // lo to 2, mid 2 (9 > 6) sets hi to 1, the loop ends and ~2 = -3 is returned.
        return ~lo;
    }


    /**
     * Same search as binarySearchInt over longs, with the same sortedness, size and duplicate
     * rules and the same ~insertion-point result when the key is absent.
     */
    public static int binarySearchLong(long[] array, int size, long value) {
        int hi = size - 1;
        int lo = 0;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long midVal = array[mid];
            if (midVal >= value) {
                if (midVal <= value) {
                    return mid;
                }
                hi = mid - 1;
            } else {
                lo = mid + 1;
            }
        }
        return ~lo;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        // Euclidean distance through Math.hypot, which avoids overflow in the intermediate
        // squares; (0, 0) to (3, 4) gives 5.
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }


    public static boolean equalsSafe(Object first, Object second) {
        // Null-tolerant equality: two nulls are equal, a null and a non-null are not, and
        // otherwise first.equals decides.
        return first == second || (first != null && first.equals(second));
    }


    public static float lerp(float start, float stop, float fraction) {
        // Unclamped: fraction 0 gives start, fraction 1 gives stop, and lerp(10, 20, 0.25) gives 12.5.
        return (stop * fraction) + ((1.0f - fraction) * start);
    }


    public static int resolveTypedValue(Context context, TypedValue typedValue) {
        int resourceId = typedValue.resourceId;
        // A resourceId of 0 means the attribute held an inline value, so the raw data int is
        // returned as the color; otherwise the referenced color resource is loaded with
        // ContextCompat.getColor.
        return resourceId != 0 ? ContextCompat.getColor(context, resourceId) : typedValue.data;
    }


    public static String sanitizeParamName(String name) {
        // The two reserved lists are passed to mapName in swapped order by the two sanitize
        // methods.
        return mapName(name, RESERVED_PARAM_NAMES, RESERVED_EVENT_NAMES);
    }

    // The name at name's index in from, taken from to; null when from lacks name.
    private static String mapName(String name, String[] from, String[] to) {
        // Bounded by the shorter table so no index runs past either array. Example:
        // sanitizeEventName("first_open") matches index 18 and returns "_f", and
        // sanitizeParamName("_f") maps it back to "first_open".
        for (int i = 0; i < Math.min(from.length, to.length); i++) {
            if (equalsSafe(name, from[i])) {
                return to[i];
            }
        }
        // Names in neither table, and a null name, give null; no table entry is null, so a null
        // name never matches.
        return null;
    }


    public static boolean isLightColor(int color) {
        // Packed value 0, transparent black, returns false before any work; other colors are
        // judged on RGB alone and their alpha is ignored.
        if(color==0) {
            return false;
        }

        // One array per thread avoids an allocation on every call while keeping concurrent callers
        // off a shared buffer.
        ThreadLocal<double[]> threadLocal = TEMP_ARRAY;
        double[] outXyz = threadLocal.get();
        if (outXyz == null) {
            outXyz = new double[3];
            threadLocal.set(outXyz);
        }

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        if (outXyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }

        double linearRed, linearGreen, linearBlue;
        // Each channel is turned from gamma-encoded sRGB into linear light: below the 0.04045
        // threshold the curve is linear, and above it a 2.4 power curve applies.
        double sr = red / 255.0d;
        if (sr < 0.04045d) {
            linearRed = sr / 12.92d;
        } else {
            linearRed = Math.pow((sr + 0.055d) / 1.055d, 2.4d);
        }
        double sg = green / 255.0d;
        if (sg < 0.04045d) {
            linearGreen = sg / 12.92d;
        } else {
            linearGreen = Math.pow((sg + 0.055d) / 1.055d, 2.4d);
        }
        double sb = blue / 255.0d;
        if (sb < 0.04045d) {
            linearBlue = sb / 12.92d;
        } else {
            linearBlue = Math.pow((sb + 0.055d) / 1.055d, 2.4d);
        }
        // Linear RGB is converted to CIE XYZ scaled to 0..100; only Y at index 1, the relative
        // luminance, decides the result.
        outXyz[0] = ((0.1805d * linearBlue + (0.3576d * linearGreen + 0.4124d * linearRed)) * 100.0d);
        outXyz[1] = ((0.0722d * linearBlue + (0.7152d * linearGreen + 0.2126d * linearRed)) * 100.0d);
        outXyz[2] = ((linearBlue * 0.9505d + (linearGreen * 0.1192d + linearRed * 0.0193d)) * 100.0d);
        // Light means luminance above one half. White gives Y = 100 and true; mid grey 0x808080
        // linearizes to about 0.216 per channel, so Y is about 21.6 and the result is false.
        return outXyz[1] / 100.0d > 0.5d;
    }


    public static String sanitizeEventName(String name) {
        // The reverse direction of sanitizeParamName; a name missing from RESERVED_EVENT_NAMES
        // gives null.
        return mapName(name, RESERVED_EVENT_NAMES, RESERVED_PARAM_NAMES);
    }


    public static final void playYoutubeVideo(Activity activity, String currentVideo) {
        // Builds an intent for the YouTube standalone player action carrying the video id, this
        // app's package and version name, and fixed playback options, then tries to start it.
        Intent playerIntent = new Intent("com.google.android.youtube.api.StandalonePlayerActivity.START").putExtra("video_id", currentVideo);
        // putExtra returns the same Intent, so packageIntent and playerIntent are one object and
        // every extra lands on the intent that is started.
        Intent packageIntent = playerIntent.putExtra("app_package", activity.getPackageName());
        PackageManager packageManager = activity.getPackageManager();
        try {
            packageIntent.putExtra("app_version", packageManager.getPackageInfo(activity.getPackageName(), 0).versionName).putExtra("client_library_version", "1.2.2");
            playerIntent.putExtra("developer_key", "YOUTUBE_API_KEY_PLACEHOLDER").putExtra("autoplay", false).putExtra("lightbox_mode", false).putExtra("start_time_millis", 0);
            // The player is asked to show a status bar only when this activity's window is not
            // fullscreen.
            playerIntent.putExtra("window_has_status_bar", (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0);

            try {
                // Any exception while starting, such as no app handling the action, is caught and
                // shown to the user as a dialog instead of propagating.
                activity.startActivity(playerIntent);
            } catch (Exception unused) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(R.string.video_player_unavailable);

                DialogInterface.OnClickListener listener = DialogCancelListener.dismissInstance;
                builder.setPositiveButton(R.string.ok_button, listener);

                builder.create().show();
            }

        } catch (PackageManager.NameNotFoundException e) {
            // Failing to look up this app's own package is rethrown as an unchecked exception with
            // the cause kept, and nothing is launched.
            throw new IllegalStateException("Cannot retrieve calling Context's PackageInfo", e);
        }
    }


    /**
     * Renders bytes as a C-style escaped string: quotes and backslash get a backslash, common
     * control bytes get letter escapes, other bytes outside printable ASCII 32..126 become three
     * octal digits, and printable bytes pass through unchanged.
     */
    public static String escapeBytes(ByteString bytes) {
        StringBuilder sb = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            int byteAt = bytes.byteAt(i);
            // Masking with 255 maps the signed byte to 0..255, so bytes above 127 are not treated
            // as negative.
            int unsigned = byteAt & 255;
            if (unsigned == 34) {
                sb.append("\\\"");
            } else if (unsigned == 39) {
                sb.append("\\'");
            } else if (unsigned != 92) {
                switch (unsigned) {
                    case 7:
                        sb.append("\\a");
                        break;
                    case 8:
                        sb.append("\\b");
                        break;
                    case 9:
                        sb.append("\\t");
                        break;
                    case 10:
                        sb.append("\\n");
                        break;
                    case 11:
                        sb.append("\\v");
                        break;
                    case 12:
                        sb.append("\\f");
                        break;
                    case 13:
                        sb.append("\\r");
                        break;
                    default:
                        if (unsigned < 32 || unsigned > 126) {
                            sb.append('\\');
                            // Three octal digits from the top 2, middle 3 and low 3 bits, each
                            // offset to an ASCII digit: 255 gives \377 and 0 gives \000.
                            sb.append((char) (((unsigned >>> 6) & 3) + 48));
                            sb.append((char) (((unsigned >>> 3) & 7) + 48));
                            sb.append((char) ((unsigned & 7) + 48));
                            break;
                        } else {
                            // byteAt lies in 32..126 here, so the cast yields the same ASCII
                            // character.
                            sb.append((char) byteAt);
                            break;
                        }
                }
            } else {
                sb.append("\\\\");
            }
        }
        return sb.toString();
    }


    public static int compositeColor(int background, int foreground, float alphaScale) {
        // foreground's alpha is scaled by alphaScale and rounded before it is combined with background: alpha 255 and
        // alphaScale 0.5 give 128.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(foreground, Math.round(Color.alpha(foreground) * alphaScale)), background);
    }

    /**
     * Rounds a count of 4-byte items up so the byte total becomes 2^shift - 12 for the smallest
     * shift from 4 that fits. Example: 3 items give 12 bytes; 4 is too small and 20 fits, so the
     * result is 20 / 4 = 5. When no mask is large enough, the byte total is left as it was.
     */
    public static int roundUpCapacity4(int requested) {
        int total = requested * 4;
        for (int shift = 4; shift < 32; shift++) {
            int mask = (1 << shift) - 12;
            if (total <= mask) {
                total = mask;
                break;
            }
        }
        return total / 4;
    }
    /**
     * Same rounding for 8-byte items: 3 items give 24 bytes, 20 is too small and 52 fits, so the
     * result is 52 / 8 = 6 after integer division drops the remainder.
     */
    public static int roundUpCapacity8(int requested) {
        int total = requested * 8;
        for (int shift = 4; shift < 32; shift++) {
            int mask = (1 << shift) - 12;
            if (total <= mask) {
                total = mask;
                break;
            }
        }
        return total / 8;
    }

    /**
     * Intentionally empty: changes of active or enabled state have no effect here.
     */
    public void onActiveChanged(boolean active) { }

    public void onEnabledChanged(boolean enabled) { }

    /**
     * Builds the method name followed by JVM descriptors: parameter descriptors joined with no
     * separator inside parentheses, then the return descriptor, so foo(int, String) returning void
     * gives foo(ILjava/lang/String;)V. A limit of -1 means no parameter is left out.
     */
    public static final String getMethodSignature(Method method) {
        StringBuilder sb = new StringBuilder();
        sb.append(method.getName());
        Class[] parameterTypes = method.getParameterTypes();
        sb.append(ArraysKt.joinToString(parameterTypes, "", "(", ")", -1, "...", ReflectClassUtilKt::getDesc));
        Class returnType = method.getReturnType();
        sb.append(ReflectClassUtilKt.getDesc(returnType));
        return sb.toString();
    }

    /**
     * Finds the Application behind the given context, then asks Hilt for the entry point of type
     * cls from that application's component.
     */
    public static final Object getApplicationComponent(Context context, Class cls) {
        Application application;
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof Application) {
            application = (Application) applicationContext;
        } else {
            // When the application context is a wrapper, base contexts are unwrapped one by one
            // until an Application turns up; reaching a context that is not a ContextWrapper first
            // throws.
            Context current = applicationContext;
            while (true) {
                if (!(current instanceof ContextWrapper)) {
                    throw new IllegalStateException("Could not find an Application in the given context: " + applicationContext);
                }
                Context baseContext = ((ContextWrapper) current).getBaseContext();
                if (!(baseContext instanceof Application)) {
                    current = baseContext;
                } else {
                    application = (Application) baseContext;
                    break;
                }
            }
        }
        return EntryPoints.get(application, cls);
    }

    // The value of a play-services-measurement flag, read there from its flag source. That library is
    // not served, so there is no flag source here and no value.
    public Object getFlagValue() {
        return null;
    }
}
