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
    public static final AppUtils INSTANCE = new AppUtils();
    public static final String[] RESERVED_EVENT_NAMES = {"ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward", "adunit_exposure", "app_background", "app_clear_data", "app_exception", "app_remove", "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew", "app_upgrade", "app_update", "ga_campaign", "error", "first_open", "first_visit", "in_app_purchase", "notification_dismiss", "notification_foreground", "notification_open", "notification_receive", "os_update", "session_start", "session_start_with_rollout", "user_engagement", "ad_impression", "screen_view", "ga_extra_parameter", "firebase_campaign"};
    public static final String[] AD_IMPRESSION_EVENTS = {"ad_impression"};
    public static final String[] RESERVED_PARAM_NAMES = {"_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_ab", "_cd", "_ae", "_ui", "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew", "_ug", "_au", "_cmp", "_err", "_f", "_v", "_iap", "_nd", "_nf", "_no", "_nr", "_ou", "_s", "_ssr", "_e", "_ai", "_vs", "_ep", "_cmp"};
    public static final String[] ECOMMERCE_EVENT_NAMES = {"purchase", "refund", "add_payment_info", "add_shipping_info", "add_to_cart", "add_to_wishlist", "begin_checkout", "remove_from_cart", "select_item", "select_promotion", "view_cart", "view_item", "view_item_list", "view_promotion", "ecommerce_purchase", "purchase_refund", "set_checkout_option", "checkout_progress", "select_content", "view_search_results"};

    public static final int[] EMPTY_INT_ARRAY = new int[0];

    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    public static final Symbol NO_DECISION_RESULT = new Symbol("NO_DECISION");

    // Per-thread scratch array for isLightColor.
    private static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();


    public static int modulateAlpha(int i3, int i7) {
        // The new alpha is the color's alpha scaled by i7/255 with integer truncation: alpha 200
        // and i7 128 give 100.
        return ColorUtils.setAlphaComponent(i3, (Color.alpha(i3) * i7) / 255);
    }


    public static int resolveViewAttribute(View view, int i3) {
        return resolveTypedValue(view.getContext(), MaterialAttributes.resolveTypedValueOrThrow(view.getContext(), i3, view.getClass().getCanonicalName()));
    }


    public static int resolveThemeAttr(Context context, int i3, int i7) {
        TypedValue resolveAttribute = MaterialAttributes.resolve(context, i3);
        return resolveAttribute != null ? resolveTypedValue(context, resolveAttribute) : i7;
    }

    // Returns the index of the key, or the bitwise complement of its insertion point.
    public static int binarySearchInt(int[] iArr, int i3, int i6) {
        // Searches only the first i3 elements, which must be sorted ascending; with duplicate
        // keys, any matching index may be returned.
        int i7 = i3 - 1;
        int i9 = 0;
        while (i9 <= i7) {
            // The unsigned shift keeps the midpoint correct even if the sum overflows int.
            int i10 = (i9 + i7) >>> 1;
            int i11 = iArr[i10];
            if (i11 >= i6) {
                if (i11 <= i6) {
                    return i10;
                }
                i7 = i10 - 1;
            } else {
                i9 = i10 + 1;
            }
        }
        // A miss yields -(insertion point) - 1: searching 5 in {1, 3, 7} returns ~2, which is -3.
        return ~i9;
    }


    public static int binarySearchLong(long[] jArr, int i3, long j2) {
        int i6 = i3 - 1;
        int i7 = 0;
        while (i7 <= i6) {
            int i9 = (i7 + i6) >>> 1;
            long j5 = jArr[i9];
            if (j5 >= j2) {
                if (j5 <= j2) {
                    return i9;
                }
                i6 = i9 - 1;
            } else {
                i7 = i9 + 1;
            }
        }
        return ~i7;
    }

    public static float distance(float f, float f7, float f9, float f10) {
        return (float) Math.hypot(f9 - f, f10 - f7);
    }


    public static boolean equalsSafe(Object obj, Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }


    public static float lerp(float f, float f7, float f9) {
        // Unclamped: f9 0 gives f, f9 1 gives f7, and lerp(10, 20, 0.25) gives 12.5.
        return (f7 * f9) + ((1.0f - f9) * f);
    }


    public static int resolveTypedValue(Context context, TypedValue typedValue) {
        int i3 = typedValue.resourceId;
        // A zero resourceId means the attribute held an inline value, so data is returned
        // directly.
        return i3 != 0 ? ContextCompat.getColor(context, i3) : typedValue.data;
    }


    public static String sanitizeParamName(String str) {
        // The two reserved lists are passed to mapName in swapped order by the two sanitize
        // methods.
        return mapName(str, RESERVED_PARAM_NAMES, RESERVED_EVENT_NAMES);
    }

    // The name at str's index in from, taken from to; null when from lacks str.
    private static String mapName(String str, String[] from, String[] to) {
        for (int i = 0; i < Math.min(from.length, to.length); i++) {
            if (equalsSafe(str, from[i])) {
                return to[i];
            }
        }
        return null;
    }


    public static boolean isLightColor(int i3) {
        // Only the exact int 0 is special-cased; alpha is otherwise ignored.
        if(i3==0) {
            return false;
        }

        ThreadLocal<double[]> threadLocal = TEMP_ARRAY;
        double[] dArr = threadLocal.get();
        if (dArr == null) {
            dArr = new double[3];
            threadLocal.set(dArr);
        }

        int red = Color.red(i3);
        int green = Color.green(i3);
        int blue = Color.blue(i3);
        if (dArr.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }

        double pow, pow2, pow3;
        // Standard sRGB linearization: linear below 0.04045, a 2.4 power curve above it.
        double d = red / 255.0d;
        if (d < 0.04045d) {
            pow = d / 12.92d;
        } else {
            pow = Math.pow((d + 0.055d) / 1.055d, 2.4d);
        }
        double d2 = green / 255.0d;
        if (d2 < 0.04045d) {
            pow2 = d2 / 12.92d;
        } else {
            pow2 = Math.pow((d2 + 0.055d) / 1.055d, 2.4d);
        }
        double d3 = blue / 255.0d;
        if (d3 < 0.04045d) {
            pow3 = d3 / 12.92d;
        } else {
            pow3 = Math.pow((d3 + 0.055d) / 1.055d, 2.4d);
        }
        dArr[0] = ((0.1805d * pow3 + (0.3576d * pow2 + 0.4124d * pow)) * 100.0d);
        dArr[1] = ((0.0722d * pow3 + (0.7152d * pow2 + 0.2126d * pow)) * 100.0d);
        dArr[2] = ((pow3 * 0.9505d + (pow2 * 0.1192d + pow * 0.0193d)) * 100.0d);
        // Only luminance Y decides: white gives Y 100 and true, while mid grey 128 gives about
        // 21.6 and false.
        return dArr[1] / 100.0d > 0.5d;
    }


    public static String sanitizeEventName(String str) {
        return mapName(str, RESERVED_EVENT_NAMES, RESERVED_PARAM_NAMES);
    }


    public static final void playYoutubeVideo(Activity activity, String currentVideo) {
        Intent putExtra = new Intent("com.google.android.youtube.api.StandalonePlayerActivity.START").putExtra("video_id", currentVideo);
        Intent putExtra2 = putExtra.putExtra("app_package", activity.getPackageName());
        PackageManager packageManager = activity.getPackageManager();
        try {
            putExtra2.putExtra("app_version", packageManager.getPackageInfo(activity.getPackageName(), 0).versionName).putExtra("client_library_version", "1.2.2");
            putExtra.putExtra("developer_key", "YOUTUBE_API_KEY_PLACEHOLDER").putExtra("autoplay", false).putExtra("lightbox_mode", false).putExtra("start_time_millis", 0);
            // Flag 1024 is FLAG_FULLSCREEN, so the status bar is reported present unless the
            // window is fullscreen.
            putExtra.putExtra("window_has_status_bar", (activity.getWindow().getAttributes().flags & 1024) == 0);

            try {
                activity.startActivity(putExtra);
            } catch (Exception unused) {
                // Any failure to start the player, such as no matching activity, shows an alert
                // instead of propagating.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(R.string.video_player_unavailable);

                DialogInterface.OnClickListener listener = DialogCancelListener.dismissInstance;
                builder.setPositiveButton(R.string.ok_button, listener);

                builder.create().show();
            }

        } catch (PackageManager.NameNotFoundException e) {
            // The package queried is the caller's own, so this surfaces as an unchecked error.
            throw new IllegalStateException("Cannot retrieve calling Context's PackageInfo", e);
        }
    }


    public static String escapeBytes(ByteString bytes) {
        // Printable ASCII 32 to 126 is copied as is. Quote, apostrophe, backslash and seven
        // control codes get letter escapes, and everything else becomes three-digit octal.
        StringBuilder sb = new StringBuilder(bytes.size());
        for (int i3 = 0; i3 < bytes.size(); i3++) {
            int byteAt = bytes.byteAt(i3);
            int i6 = byteAt & 255;
            if (i6 == 34) {
                sb.append("\\\"");
            } else if (i6 == 39) {
                sb.append("\\'");
            } else if (i6 != 92) {
                switch (i6) {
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
                        if (i6 < 32 || i6 > 126) {
                            sb.append('\\');
                            // Adding 48 maps each 0 to 7 digit to '0' to '7': byte 0xFF gives
                            // \377, and byte 0 gives \000.
                            sb.append((char) (((i6 >>> 6) & 3) + 48));
                            sb.append((char) (((i6 >>> 3) & 7) + 48));
                            sb.append((char) ((i6 & 7) + 48));
                            break;
                        } else {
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


    public static int compositeColor(int i3, int i7, float f) {
        // i7's alpha is scaled by f and rounded before it is combined with i3: alpha 255 and f 0.5
        // give 128.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(i7, Math.round(Color.alpha(i7) * f)), i3);
    }

    public static int roundUpCapacity4(int requested) {
        // Rounds the byte size up to the smallest 2^shift - 12 that fits, then converts back to
        // elements: 5 stays 5, and 6 becomes 13.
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
    public static int roundUpCapacity8(int requested) {
        // Same rounding with 8-byte elements: 3 gives 24 bytes, rounded to 52, so the result is 6.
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

    public void onActiveChanged(boolean z) { }

    public void onEnabledChanged(boolean z) { }

    public static final String getMethodSignature(Method method) {
        StringBuilder sb = new StringBuilder();
        // Produces the name, then the parameter types in parentheses, then the return type, with
        // no separators added here.
        sb.append(method.getName());
        Class[] parameterTypes = method.getParameterTypes();
        sb.append(ArraysKt.joinToString(parameterTypes, "", "(", ")", -1, "...", ReflectClassUtilKt::getDesc));
        Class returnType = method.getReturnType();
        sb.append(ReflectClassUtilKt.getDesc(returnType));
        return sb.toString();
    }

    public static final Object getApplicationComponent(Context context, Class cls) {
        Application application;
        // Starts from the application context and follows ContextWrapper base contexts until an
        // Application appears; a chain that ends elsewhere throws IllegalStateException.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof Application) {
            application = (Application) applicationContext;
        } else {
            Context context2 = applicationContext;
            while (true) {
                if (!(context2 instanceof ContextWrapper)) {
                    throw new IllegalStateException("Could not find an Application in the given context: " + applicationContext);
                }
                Context baseContext = ((ContextWrapper) context2).getBaseContext();
                if (!(baseContext instanceof Application)) {
                    context2 = baseContext;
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
    public Object a() {
        return null;
    }
}
