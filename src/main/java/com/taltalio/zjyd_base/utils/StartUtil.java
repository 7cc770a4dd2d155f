/*
 * Launches an Activity from an Activity or a Fragment, optionally for a result and optionally
 * finishing the launching Activity afterwards. Each full form builds an explicit Intent for the
 * target class. It copies in a Bundle of extras first, then the entries of an ArrayMap, each under
 * its key with the putExtra overload that fits its runtime type. The shorter overloads only fill
 * in defaults (finish false, no Bundle, no map) and delegate to the six-parameter form of their
 * family.
 */
package com.taltalio.zjyd_base.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

/**
 * 描述：
 * Activity/Fragment 之间的跳转（包括可携带的数据所对应的类型可自己添加以及重载）
 */
public class StartUtil {

    //---------------Activity---------------

    /**
     * activtiy to activity
     * @param activity 启动者
     * @param tarActivity 目标
     * @param finish 是否销毁启动者
     * @param bundle 携带参数
     * @param arrayMap 携带数据
     */
    public static void start(Activity activity, Class<?> tarActivity, boolean finish, Bundle bundle, ArrayMap arrayMap) {
        // Explicit Intent: the launching Activity serves as the Context and tarActivity names the
        // component to start.
        Intent intent = new Intent(activity, tarActivity);
        if(bundle != null) {
            // The Bundle goes in before the map entries, so a map entry with the same key replaces
            // the Bundle's value.
            intent.putExtras(bundle);
        }
        if(arrayMap != null) {
            // Each key is cast to String, so a non-String key throws ClassCastException. The raw
            // ArrayMap type means the compiler checks neither keys nor values.
            for (int i = 0; i < arrayMap.size(); i++) {
                // The type checks run in order, and the first match decides how a value is stored:
                // an object that is both Parcelable and Serializable goes in as Parcelable. A null
                // value, or one matching none of the listed types, is skipped without any error.
                if(arrayMap.valueAt(i) instanceof Parcelable) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Parcelable) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Serializable) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Serializable) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Double) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Double) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Integer) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Integer) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Long) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Long) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Float) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Float) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Short) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Short) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof CharSequence) {
                    intent.putExtra((String) arrayMap.keyAt(i), (CharSequence) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Byte) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Byte) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Boolean) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Boolean) arrayMap.valueAt(i));
                }
            }
        }
        // The new Activity is started before the launcher is finished, and finish affects only the
        // launcher.
        activity.startActivity(intent);
        if(finish) {
            activity.finish();
        }
    }

    /**
     * Plain launch with no extras; the launcher stays open.
     */
    public static void start(Activity activity, Class<?> tarActivity) {
        start(activity, tarActivity, false, null, null);
    }

    /**
     * No extras; finish decides whether the launcher closes after starting the target.
     */
    public static void start(Activity activity, Class<?> tarActivity, boolean finish) {
        start(activity, tarActivity, finish, null, null);
    }

    /**
     * A literal null argument is ambiguous here between the Bundle and ArrayMap overloads and will
     * not compile; cast it or call the full form.
     */
    public static void start(Activity activity, Class<?> tarActivity, Bundle bundle) {
        start(activity, tarActivity, false, bundle, null);
    }

    /**
     * Bundle extras only, with the launcher optionally finished.
     */
    public static void start(Activity activity, Class<?> tarActivity, boolean finish, Bundle bundle) {
        start(activity, tarActivity, finish, bundle, null);
    }

    /**
     * Map extras only; the launcher stays open. The same null ambiguity as the Bundle overload
     * applies.
     */
    public static void start(Activity activity, Class<?> tarActivity, ArrayMap arrayMap) {
        start(activity, tarActivity, false, null, arrayMap);
    }

    /**
     * Map extras only, with the launcher optionally finished.
     */
    public static void start(Activity activity, Class<?> tarActivity, boolean finish, ArrayMap arrayMap) {
        start(activity, tarActivity, finish, null, arrayMap);
    }

    /**
     * Both kinds of extras; map entries override Bundle keys they share.
     */
    public static void start(Activity activity, Class<?> tarActivity, Bundle bundle, ArrayMap arrayMap) {
        start(activity, tarActivity, false, bundle, arrayMap);
    }


    /**
     * activtiy to activity
     * @param activity 启动者
     * @param tarActivity 目标
     * @param requestCode
     * @param finish 是否销毁启动者
     * @param bundle 携带参数
     * @param arrayMap 携带数据
     */
    public static void startForResult(Activity activity, Class<?> tarActivity, int requestCode, boolean finish, Bundle bundle, ArrayMap arrayMap) {
        // Builds the Intent the same way as start, including the Bundle-then-map order and the
        // type checks; only the launch call differs.
        Intent intent = new Intent(activity, tarActivity);
        if(bundle != null) {
            intent.putExtras(bundle);
        }
        if(arrayMap != null) {
            for (int i = 0; i < arrayMap.size(); i++) {
                // Same ordered type checks as start: Parcelable is tried before Serializable, and
                // unmatched or null values are dropped.
                if(arrayMap.valueAt(i) instanceof Parcelable) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Parcelable) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Serializable) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Serializable) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Double) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Double) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Integer) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Integer) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Long) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Long) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Float) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Float) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Short) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Short) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof CharSequence) {
                    intent.putExtra((String) arrayMap.keyAt(i), (CharSequence) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Byte) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Byte) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Boolean) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Boolean) arrayMap.valueAt(i));
                }
            }
        }
        // The result returns to this Activity's onActivityResult under requestCode. With finish
        // true, the launcher is finished right after the launch call.
        activity.startActivityForResult(intent, requestCode);
        if(finish) {
            activity.finish();
        }
    }

    /**
     * Result launch with no extras; the launcher stays open.
     */
    public static void startForResult(Activity activity, Class<?> tarActivity, int requestCode) {
        startForResult(activity, tarActivity, requestCode, false, null, null);
    }

    /**
     * Result launch with no extras, optionally finishing the launcher.
     */
    public static void startForResult(Activity activity, Class<?> tarActivity, int requestCode, boolean finish) {
        startForResult(activity, tarActivity, requestCode, finish, null, null);
    }

    /**
     * Bundle extras only; the launcher stays open. A literal null here is ambiguous with the
     * ArrayMap overload.
     */
    public static void startForResult(Activity activity, Class<?> tarActivity, int requestCode, Bundle bundle) {
        startForResult(activity, tarActivity, requestCode, false, bundle, null);
    }

    /**
     * Bundle extras only, optionally finishing the launcher.
     */
    public static void startForResult(Activity activity, Class<?> tarActivity, int requestCode, boolean finish, Bundle bundle) {
        startForResult(activity, tarActivity, requestCode, finish, bundle, null);
    }

    /**
     * Map extras only; the launcher stays open.
     */
    public static void startForResult(Activity activity, Class<?> tarActivity, int requestCode, ArrayMap arrayMap) {
        startForResult(activity, tarActivity, requestCode, false, null, arrayMap);
    }

    /**
     * Map extras only, optionally finishing the launcher.
     */
    public static void startForResult(Activity activity, Class<?> tarActivity, int requestCode, boolean finish, ArrayMap arrayMap) {
        startForResult(activity, tarActivity, requestCode, finish, null, arrayMap);
    }

    /**
     * Both kinds of extras; the launcher stays open.
     */
    public static void startForResult(Activity activity, Class<?> tarActivity, int requestCode, Bundle bundle, ArrayMap arrayMap) {
        startForResult(activity, tarActivity, requestCode, false, bundle, arrayMap);
    }


    //---------------Fragment----------------
    /**
     * fragment to activity
     * @param fragment 启动者
     * @param tarActivity 目标
     * @param requestCode
     * @param finish 是否销毁启动者
     * @param bundle 携带参数
     * @param arrayMap 携带数据
     */
    public static void startForResult(Fragment fragment, Class<?> tarActivity, int requestCode, boolean finish, Bundle bundle, ArrayMap arrayMap) {
        // fragment.getActivity() is used both as the Intent's Context and as the Activity finished
        // below, so the fragment must be attached to an Activity when this runs.
        Intent intent = new Intent(fragment.getActivity(), tarActivity);
        if(bundle != null) {
            intent.putExtras(bundle);
        }
        if(arrayMap != null) {
            for (int i = 0; i < arrayMap.size(); i++) {
                // Same ordered type checks as the Activity variants, with the same String-key
                // requirement and silent skipping of unmatched values.
                if(arrayMap.valueAt(i) instanceof Parcelable) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Parcelable) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Serializable) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Serializable) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Double) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Double) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Integer) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Integer) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Long) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Long) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Float) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Float) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Short) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Short) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof CharSequence) {
                    intent.putExtra((String) arrayMap.keyAt(i), (CharSequence) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Byte) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Byte) arrayMap.valueAt(i));
                }else if(arrayMap.valueAt(i) instanceof Boolean) {
                    intent.putExtra((String) arrayMap.keyAt(i), (Boolean) arrayMap.valueAt(i));
                }
            }
        }
        // Launching through the Fragment sends the result to the fragment's onActivityResult with
        // requestCode.
        fragment.startActivityForResult(intent, requestCode);
        if(finish) {
            // Finishes the host Activity, which also ends the fragment that launched the target.
            fragment.getActivity().finish();
        }
    }

    /**
     * Fragment result launch with no extras; the host stays open.
     */
    public static void startForResult(Fragment fragment, Class<?> tarActivity, int requestCode) {
        startForResult(fragment, tarActivity, requestCode, false, null, null);
    }

    /**
     * No extras; finish decides whether the host Activity closes.
     */
    public static void startForResult(Fragment fragment, Class<?> tarActivity, int requestCode, boolean finish) {
        startForResult(fragment, tarActivity, requestCode, finish, null, null);
    }

    /**
     * Bundle extras only; the host stays open. A literal null is ambiguous with the ArrayMap
     * overload.
     */
    public static void startForResult(Fragment fragment, Class<?> tarActivity, int requestCode, Bundle bundle) {
        startForResult(fragment, tarActivity, requestCode, false, bundle, null);
    }

    /**
     * Bundle extras only, optionally finishing the host Activity.
     */
    public static void startForResult(Fragment fragment, Class<?> tarActivity, int requestCode, boolean finish, Bundle bundle) {
        startForResult(fragment, tarActivity, requestCode, finish, bundle, null);
    }

    /**
     * Map extras only; the host stays open.
     */
    public static void startForResult(Fragment fragment, Class<?> tarActivity, int requestCode, ArrayMap arrayMap) {
        startForResult(fragment, tarActivity, requestCode, false, null, arrayMap);
    }

    /**
     * Map extras only, optionally finishing the host Activity.
     */
    public static void startForResult(Fragment fragment, Class<?> tarActivity, int requestCode, boolean finish, ArrayMap arrayMap) {
        startForResult(fragment, tarActivity, requestCode, finish, null, arrayMap);
    }

    /**
     * Both kinds of extras, with Bundle keys overridden by map entries; the host stays open.
     */
    public static void startForResult(Fragment fragment, Class<?> tarActivity, int requestCode, Bundle bundle, ArrayMap arrayMap) {
        startForResult(fragment, tarActivity, requestCode, false, bundle, arrayMap);
    }

}
