/*
 * Turns layout XML elements into views for one FragmentManager. A LayoutInflater factory handles
 * two names, the fully qualified FragmentContainerView class and the bare tag fragment, and
 * returns null for every other name so the inflater builds those views itself. For a fragment
 * element it reads the class, id and tag attributes. It then reuses a fragment the manager already
 * holds under that id, tag or parent container id, or instantiates and registers a new one, drives
 * it to its expected state and returns its view. A static executor, a blank-or-empty check and a
 * nested table of attribute-id arrays with named positions into them sit beside the factory.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Instances keep no state beyond the fragmentManager field, so each result depends only on the
 * call's arguments and on what that manager already contains. Both onCreateView overloads go
 * through the four-argument one.
 */
public final class FragmentLayoutInflaterFactory implements LayoutInflater.Factory2 {
    /**
     * Public and static, so every instance shares it; it is final and assigned exactly once, in
     * the static block below, when this class is first initialised.
     */
    public static final Executor executor;

    static {
        // The new instance is never stored, so only what its constructor does takes effect. It
        // runs before the executor assignment on the next line, and that order holds on the first
        // use of this class.
        new EagerInitializer();
        // Assigned after the initializer above; being final, it cannot be replaced later by any
        // caller.
        executor = new ExecutorSupport.DefaultExecutor();
    }

    /**
     * Has no members and only a private constructor, so nothing outside this nested class can
     * create an instance of it.
     */
    public static final class Utils {
        private Utils() {
        }
    }

    /**
     * Read on both paths that onCreateView handles, for fragment lookups, registration and the
     * container view. Only the one-argument constructor assigns it; the no-argument constructor
     * leaves it null.
     */
    private FragmentManager fragmentManager;

    /**
     * Creates a factory that inflates fragments declared in layouts into the given FragmentManager.
     *
     * @param fragmentManager The FragmentManager that finds and hosts the inflated fragments.
     */
    public FragmentLayoutInflaterFactory(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Implements LayoutInflater.Factory2 to create FragmentContainerViews and fragments declared in XML layouts.
     *
     * @param parent The parent view of the view being created, or null if this view is being created as a top-level view.
     * @param name   The name of the view being created.
     * @param context The Context of the view being created.
     * @param attrs  The attributes of the view being created.
     * @return The created view, or null if this factory does not handle the given name.
     */
    @Override
    public final View onCreateView(final View parent, String name, Context context, AttributeSet attrs) {
        // Step 1: Check if the view being created is a fragment container
        if (!FragmentContainerView.class.getName().equals(name)) {
            // Step 2: Check if the view being created is a fragment
            if (!"fragment".equals(name)) {
                // Any name other than the two handled ones ends here. Returning null lets the
                // LayoutInflater create the view by its own means. A short-form
                // FragmentContainerView tag without its package also lands here, because the check
                // above compares against the full class name.
                return null;
            }
            // Step 3: Extract necessary attributes from the XML layout file
            String id;
            // Declared before the reads so the array can be recycled as soon as the last of the
            // three styled values has been taken from it.
            TypedArray typedArray;
            // The variable tag first holds the raw class attribute. It is read with a null
            // namespace, so only an unprefixed class attribute matches, and the variable is reused
            // for the real tag two reads later.
            String tag = attrs.getAttributeValue(null, "class");
            // Obtains the fragment styleable values for this element. The TypedArray must be
            // recycled once reading is done, which happens right after the last read below.
            typedArray = context.obtainStyledAttributes(attrs, FragmentResources.Styleable.Fragment);
            // The class attribute wins over the styled name attribute, which is consulted only
            // when class is absent. For class="x.ListFragment" the value x.ListFragment becomes id
            // and the name attribute is never read.
            if ((id = tag) == null) {
                id = typedArray.getString(FragmentResources.Styleable.Fragment_name);
            }
            // Returns -1 when the element carries no id attribute; the later lookups treat -1 as
            // the marker that no id was given.
            int fragmentId = typedArray.getResourceId(FragmentResources.Styleable.Fragment_id, -1);
            // Overwrites the class value held in tag. Nothing is lost, because id already kept
            // that value. The result is null when the element has no tag attribute.
            tag = typedArray.getString(FragmentResources.Styleable.Fragment_tag);
            // Recycled before any branch can return or throw, so no later line touches typedArray.
            typedArray.recycle();

            // Step 4: Check if the fragment class is valid
            if (id == null || !FragmentClasses.isFragmentClass(context.getClassLoader(), id)) {
                // A missing class name, or one that isFragmentClass rejects for the context's
                // class loader, yields null. The inflater then treats the element like any other
                // view it must build itself.
                return null;
            }

            // Step 5: Validate the required attributes
            int containerId = parent != null ? parent.getId() : 0;
            // Throws only when all three identifiers are unusable: no id attribute, no tag, and a
            // container id of -1. A parent view without an id reports -1, while a null parent
            // gives 0 instead.
            if (containerId == -1 && fragmentId == -1 && tag == null) {
                // The position description points at the offending element in the XML, and the
                // class name is appended, so the message locates the element in its layout file.
                throw new IllegalArgumentException(attrs.getPositionDescription() + ": Must specify unique android:id, android:tag, or have a parent with an id for " + id);
            }

            // Step 6: Find or create the fragment
            Fragment fragment = fragmentId != -1 ? this.fragmentManager.findFragmentById(fragmentId) : null;
            // Lookups run in a fixed order: id first, then tag, then container id, each only while
            // nothing has been found. Example: android:tag="list" with no id inside a parent of id
            // 0x7f0a0001 skips the id lookup and tries findFragmentByTag("list"). Only if that
            // returns null does it try findFragmentById(0x7f0a0001).
            if (fragment == null && tag != null) {
                fragment = this.fragmentManager.findFragmentByTag(tag);
            }
            // The -1 guard skips this lookup for a parent without an id. With a null parent,
            // containerId is 0 and the lookup still runs.
            if (fragment == null && containerId != -1) {
                fragment = this.fragmentManager.findFragmentById(containerId);
            }
            // Runs with the fixed argument 2 on every fragment path that got this far, before the
            // branch decides between creating, rejecting or reattaching the fragment.
            FragmentManager.IconCompatParcelizer(2);
            FragmentStateHandler fragmentStateManager;
            // No existing fragment matched, so a new one is built and registered. The fields are
            // set before onInflate, so the fragment already sees its manager, host and ids during
            // that callback.
            if (fragment == null) {
                // Instantiated by class name through the object returned by
                // MediaSessionCompat$QueueItem(). It uses the context's class loader, the same
                // loader isFragmentClass checked above.
                fragment = this.fragmentManager.MediaSessionCompat$QueueItem().instantiate(context.getClassLoader(), id);
                // Records that this fragment came from a layout element, alongside mInLayout set a
                // few lines below.
                fragment.mFromLayout = true;
                fragment.mFragmentId = fragmentId != 0 ? fragmentId : containerId;
                // Stores the parent's id, or 0 when the view is created with no parent, as the
                // fragment's container id.
                fragment.mContainerId = containerId;
                fragment.mTag = tag;
                // Set before registration. A second element in the same inflation that resolves to
                // this fragment through a lookup then reaches the duplicate check below instead of
                // reattaching it.
                fragment.mInLayout = true;
                fragment.mFragmentManager = this.fragmentManager;
                fragment.mHost = this.fragmentManager.MediaDescriptionCompat;
                // onInflate receives the host's read value, the XML attributes and any saved
                // state. The fragment can therefore parse its own attributes before its view
                // exists.
                fragment.onInflate(this.fragmentManager.MediaDescriptionCompat.read, attrs, fragment.mSavedFragmentState);
                // Obtains the state handler that the two calls after the branch use to advance
                // this fragment.
                fragmentStateManager = this.fragmentManager.MediaBrowserCompat$ItemReceiver(fragment);
                // Only a newly created fragment is passed to write. The reattach branch skips this
                // call because the manager already returned that fragment from one of its lookups.
                this.fragmentManager.write(fragment);
            } else if (fragment.mInLayout) {
                // A found fragment already marked in layout means another element claimed it. The
                // id, tag and parent id go into the message, with both ids in hex; a fragmentId of
                // 2131361793, for example, prints as 0x7f0a0001.
                throw new IllegalArgumentException(attrs.getPositionDescription() + ": Duplicate id 0x" + Integer.toHexString(fragmentId) + ", tag " + tag + ", or parent id 0x" + Integer.toHexString(containerId) + " with another fragment for " + id);
            } else {
                // The fragment is already known to the manager but not yet tied to a layout
                // element, so it is bound to this element without being instantiated or written
                // again. onInflate still runs, so it sees the attributes of the current element.
                fragment.mInLayout = true;
                fragment.mFragmentManager = this.fragmentManager;
                fragment.mHost = this.fragmentManager.MediaDescriptionCompat;
                fragment.onInflate(this.fragmentManager.MediaDescriptionCompat.read, attrs, fragment.mSavedFragmentState);
                fragmentStateManager = this.fragmentManager.MediaBrowserCompat$ItemReceiver(fragment);
            }

            // Step 7: Move the fragment to its expected state and make sure its view is inflated
            fragmentStateManager.moveToExpectedState();
            // The order matters. moveToExpectedState first advances the fragment, then
            // ensureInflatedView makes sure a view exists, and the null check below depends on
            // both having run.
            fragmentStateManager.ensureInflatedView();

            // Step 8: Set the view's ID and tag if necessary
            if (fragment.mView == null) {
                // A fragment whose view is still null after those two calls cannot stand in for
                // the layout element, so inflation fails with the fragment's class name.
                throw new IllegalStateException("Fragment " + id + " did not create a view.");
            }
            if (fragmentId != 0) {
                fragment.mView.setId(fragmentId);
            }
            // An existing view tag is kept; only a view without one receives the element's tag,
            // which may itself be null.
            if (fragment.mView.getTag() == null) {
                fragment.mView.setTag(tag);
            }

            // Step 9: Return the created view
            return fragment.mView;
        } else {
            // The XML attributes and the manager go straight to the FragmentContainerView
            // constructor. None of the attribute reads, lookups or checks of the fragment path run
            // for this name.
            return new FragmentContainerView(context, attrs, this.fragmentManager);
        }
    }

    /**
     * Inherited from LayoutInflater.Factory, which Factory2 extends. This form has no parent view
     * to pass on.
     */
    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        // Delegates with a null parent. A newly created fragment on the fragment path therefore
        // gets 0 as mContainerId, and the container-id lookup searches for id 0.
        return onCreateView(null, name, context, attrs);
    }

    public FragmentLayoutInflaterFactory() {
    }

    /**
     * A String counts as empty after trimming, so "  " gives true. A Set or an int[] of length 0
     * gives false, because neither is a Map, a List or an Object[]. A String[] of length 0 gives
     * true, since it is an Object[]. Any other type of object, such as an Integer, always gives
     * false.
     */
    public static boolean isEmpty(Object obj) {
        // Returns true for null, a blank string, or an empty map, list or array
        return obj == null || // Check for null value
                (obj instanceof String && ((String) obj).trim().length() == 0) || // Check for empty string
                (obj instanceof Map && ((Map<?, ?>) obj).isEmpty()) || // Check for empty map
                (obj instanceof List && ((List<?>) obj).isEmpty()) || // Check for empty list
                (obj instanceof Object[] && ((Object[]) obj).length == 0); // Check for empty array
    }

    // Styled attribute arrays and the indices into them
    public static final class Styleable {
        /**
         * Each constant is a position within an array below. The suffix after a second underscore
         * only tells apart fields that hold the same position, such as INDEX_6 and INDEX_6_2,
         * which are both 6.
         */
        public static final int INDEX_60;
        public static final int INDEX_18;
        public static final int INDEX_75;
        public static final int INDEX_71;
        public static final int INDEX_72;
        public static final int INDEX_74;
        public static final int INDEX_85;
        public static final int INDEX_90;
        public static final int INDEX_99;
        public static final int INDEX_106;
        public static final int INDEX_16;
        public static final int INDEX_104;
        public static final int INDEX_6;
        public static final int INDEX_5;
        public static final int INDEX_4;
        public static final int INDEX_8;
        public static final int INDEX_2;
        public static final int INDEX_6_2;
        public static final int INDEX_12;
        public static final int INDEX_10;
        public static final int INDEX_23;
        public static final int INDEX_67;
        public static final int INDEX_66;
        public static final int INDEX_25;
        public static final int INDEX_29;
        public static final int INDEX_8_2;
        public static final int INDEX_75_2;
        public static final int INDEX_80;
        public static final int INDEX_76;
        public static final int INDEX_37;
        public static final int INDEX_44;
        public static final int INDEX_14;
        public static final int INDEX_9;
        public static final int INDEX_0;
        public static final int INDEX_38;
        public static final int INDEX_15;
        public static final int INDEX_16_2;
        public static final int INDEX_18_2;
        public static final int INDEX_19;
        public static final int INDEX_39;
        public static final int INDEX_73;
        public static final int INDEX_43;
        public static final int INDEX_41;
        public static final int INDEX_45;
        public static final int INDEX_40;
        public static final int INDEX_10_2;
        public static final int INDEX_42;
        public static final int INDEX_50;
        public static final int INDEX_3;
        public static final int INDEX_0_2;
        public static final int INDEX_1;
        public static final int INDEX_3_2;
        public static final int INDEX_44_2;
        public static final int INDEX_47;
        public static final int INDEX_49;
        public static final int INDEX_79;
        public static final int INDEX_81;
        public static final int INDEX_82;
        public static final int INDEX_85_2;
        public static final int INDEX_46;
        public static final int INDEX_48;
        public static final int INDEX_84;
        public static final int INDEX_83;
        public static final int INDEX_55;
        public static final int INDEX_53;
        public static final int INDEX_89;
        public static final int INDEX_54;
        public static final int INDEX_88;
        public static final int INDEX_51;
        public static final int INDEX_87;
        public static final int INDEX_86;
        public static final int INDEX_52;
        public static final int INDEX_50_2;
        public static final int INDEX_57;
        public static final int INDEX_56;
        public static final int INDEX_1_2;
        public static final int INDEX_60_2;
        public static final int INDEX_28;
        public static final int INDEX_15_2;
        public static final int INDEX_0_3;
        public static final int INDEX_20;
        public static final int INDEX_22;
        public static final int INDEX_24;
        public static final int INDEX_21;
        public static final int INDEX_23_2;
        public static final int INDEX_17;
        public static final int INDEX_16_3;
        public static final int INDEX_59;
        public static final int INDEX_58;
        public static final int INDEX_64;
        public static final int INDEX_62;
        public static final int INDEX_18_3;
        public static final int INDEX_27;
        public static final int INDEX_19_2;
        public static final int INDEX_8_3;
        public static final int INDEX_4_2;
        public static final int INDEX_26;
        public static final int INDEX_13;
        public static final int INDEX_1_3;
        public static final int INDEX_6_3;
        public static final int INDEX_65;
        public static final int INDEX_77;
        public static final int INDEX_7;
        public static final int INDEX_61;
        public static final int INDEX_63;
        public static final int INDEX_65_2;
        public static final int INDEX_66_2;
        public static final int INDEX_48_2;
        public static final int INDEX_20_2;
        public static final int INDEX_55_2;
        public static final int INDEX_27_2;
        public static final int INDEX_93;
        public static final int INDEX_92;
        public static final int INDEX_94;
        public static final int INDEX_82_2;
        public static final int INDEX_19_3;
        public static final int INDEX_33;
        public static final int INDEX_36;
        public static final int INDEX_101;
        public static final int INDEX_107;
        public static final int INDEX_2_2;
        public static final int INDEX_25_2;
        public static final int INDEX_0_4;
        public static final int INDEX_4_3;
        public static final int INDEX_9_2;
        public static final int INDEX_11;
        public static final int INDEX_0_5;
        public static final int INDEX_19_4;
        public static final int INDEX_52_2;
        public static final int INDEX_69;
        public static final int INDEX_83_2;
        public static final int INDEX_61_2;
        public static final int INDEX_28_2;
        public static final int INDEX_35;
        public static final int INDEX_41_2;
        public static final int INDEX_89_2;
        public static final int INDEX_8_4;
        public static final int INDEX_1_4;
        public static final int INDEX_4_4;
        public static final int INDEX_81_2;
        public static final int INDEX_17_2;
        public static final int INDEX_17_3;
        public static final int INDEX_31;
        public static final int INDEX_38_2;
        public static final int INDEX_56_2;
        public static final int INDEX_78;
        public static final int INDEX_64_2;
        public static final int INDEX_71_2;
        public static final int INDEX_39_2;
        public static final int INDEX_46_2;
        public static final int INDEX_28_3;
        public static final int INDEX_56_3;
        public static final int INDEX_60_3;
        public static final int INDEX_1_5;
        public static final int INDEX_2_3;
        public static final int INDEX_0_6;
        public static final int INDEX_108;
        public static final int INDEX_58_2;
        public static final int INDEX_57_2;
        public static final int INDEX_27_3;
        public static final int INDEX_13_2;
        public static final int INDEX_18_4;
        public static final int INDEX_69_2;
        public static final int INDEX_59_2;
        public static final int INDEX_40_2;
        public static final int INDEX_68;
        public static final int INDEX_80_2;
        public static final int INDEX_70;
        public static final int INDEX_0_7;
        public static final int INDEX_34;
        public static final int INDEX_78_2;
        public static final int INDEX_61_3;
        public static final int INDEX_62_2;
        public static final int INDEX_1_6;
        public static final int INDEX_42_2;
        public static final int INDEX_77_2;
        public static final int INDEX_79_2;
        public static final int INDEX_67_2;
        public static final int INDEX_29_2;
        public static final int INDEX_7_2;
        public static final int INDEX_5_2;
        public static final int INDEX_33_2;
        public static final int INDEX_86_2;
        public static final int INDEX_16_4;
        public static final int INDEX_84_2;
        public static final int INDEX_53_2;
        public static final int INDEX_3_3;
        public static final int INDEX_2_4;
        public static final int INDEX_5_3;
        public static final int INDEX_3_4;
        public static final int INDEX_54_2;
        public static final int INDEX_26_2;
        public static final int INDEX_30;
        public static final int INDEX_45_2;
        public static final int INDEX_1_7;
        public static final int INDEX_73_2;
        public static final int INDEX_55_3;
        public static final int INDEX_6_4;
        public static final int INDEX_57_3;
        public static final int INDEX_4_5;
        public static final int INDEX_62_3;
        public static final int INDEX_4_6;
        public static final int INDEX_24_2;
        public static final int INDEX_95;
        public static final int INDEX_91;
        public static final int INDEX_87_2;
        public static final int INDEX_97;
        public static final int INDEX_103;
        public static final int INDEX_96;
        public static final int INDEX_100;
        public static final int INDEX_3_5;
        public static final int INDEX_7_3;
        public static final int INDEX_5_4;
        public static final int INDEX_7_4;
        public static final int INDEX_23_3;
        public static final int INDEX_0_8;
        public static final int INDEX_10_3;
        public static final int INDEX_0_9;
        public static final int INDEX_8_5;
        public static final int INDEX_59_3;
        public static final int INDEX_49_2;
        public static final int INDEX_88_2;
        public static final int INDEX_102;
        public static final int INDEX_24_3;
        public static final int INDEX_21_2;
        public static final int INDEX_0_10;
        public static final int INDEX_7_5;
        public static final int INDEX_98;
        public static final int INDEX_21_3;
        public static final int INDEX_4_7;
        public static final int INDEX_5_5;
        public static final int INDEX_1_8;
        public static final int INDEX_9_3;
        public static final int INDEX_32;
        public static final int INDEX_63_2;
        public static final int INDEX_2_5;
        public static final int INDEX_3_6;
        public static final int INDEX_1_9;
        public static final int INDEX_2_6;
        public static final int INDEX_58_3;
        public static final int INDEX_22_2;
        public static final int INDEX_74_2;
        public static final int INDEX_47_2;
        public static final int INDEX_54_3;
        public static final int INDEX_43_2;
        public static final int INDEX_72_2;
        public static final int INDEX_76_2;
        public static final int INDEX_68_2;
        public static final int INDEX_70_2;
        public static final int INDEX_22_3;
        public static final int INDEX_3_7;
        public static final int INDEX_20_3;
        public static final int INDEX_15_3;
        public static final int INDEX_14_2;
        /**
         * Final references, assigned once in the static block together with the positions above.
         * Each array lists attribute ids, and the INDEX constants name slots in them.
         */
        public static final int[] COMMON_ATTRS;
        public static final int[] ATTRS_2;
        public static final int[] ATTRS_3;
        public static final int[] ATTRS_4;
        public static final int[] ATTRS_5;
        public static final int[] ATTRS_6;
        public static final int[] ATTRS_7;
        public static final int[] ATTRS_8;
        public static final int[] ATTRS_9;
        public static final int[] ATTRS_10;
        public static final int[] ATTRS_11;

        static {
            // This nested class has its own static initialiser. It runs when Styleable is first
            // used, independently of the outer class's static block and its executor.
            INDEX_60 = 60;
            INDEX_18 = 18;
            INDEX_75 = 75;
            INDEX_71 = 71;
            INDEX_72 = 72;
            INDEX_74 = 74;
            INDEX_85 = 85;
            INDEX_90 = 90;
            INDEX_99 = 99;
            INDEX_106 = 106;
            INDEX_16 = 16;
            INDEX_104 = 104;
            INDEX_6 = 6;
            INDEX_5 = 5;
            INDEX_4 = 4;
            INDEX_8 = 8;
            INDEX_2 = 2;
            INDEX_6_2 = 6;
            INDEX_12 = 12;
            INDEX_10 = 10;
            INDEX_23 = 23;
            INDEX_67 = 67;
            INDEX_66 = 66;
            INDEX_25 = 25;
            INDEX_29 = 29;
            INDEX_8_2 = 8;
            INDEX_75_2 = 75;
            INDEX_80 = 80;
            INDEX_76 = 76;
            INDEX_37 = 37;
            INDEX_44 = 44;
            INDEX_14 = 14;
            INDEX_9 = 9;
            // Many fields share small positions. INDEX_0 through INDEX_0_10, for instance, all
            // hold 0, the first slot of whichever array they are used with.
            INDEX_0 = 0;
            INDEX_38 = 38;
            INDEX_15 = 15;
            INDEX_16_2 = 16;
            INDEX_18_2 = 18;
            INDEX_19 = 19;
            INDEX_39 = 39;
            INDEX_73 = 73;
            INDEX_43 = 43;
            INDEX_41 = 41;
            INDEX_45 = 45;
            INDEX_40 = 40;
            INDEX_10_2 = 10;
            INDEX_42 = 42;
            INDEX_50 = 50;
            INDEX_3 = 3;
            INDEX_0_2 = 0;
            INDEX_1 = 1;
            INDEX_3_2 = 3;
            INDEX_44_2 = 44;
            INDEX_47 = 47;
            INDEX_49 = 49;
            INDEX_79 = 79;
            INDEX_81 = 81;
            INDEX_82 = 82;
            INDEX_85_2 = 85;
            INDEX_46 = 46;
            INDEX_48 = 48;
            INDEX_84 = 84;
            INDEX_83 = 83;
            INDEX_55 = 55;
            INDEX_53 = 53;
            INDEX_89 = 89;
            INDEX_54 = 54;
            INDEX_88 = 88;
            INDEX_51 = 51;
            INDEX_87 = 87;
            INDEX_86 = 86;
            INDEX_52 = 52;
            INDEX_50_2 = 50;
            INDEX_57 = 57;
            INDEX_56 = 56;
            INDEX_1_2 = 1;
            INDEX_60_2 = 60;
            INDEX_28 = 28;
            INDEX_15_2 = 15;
            INDEX_0_3 = 0;
            INDEX_20 = 20;
            INDEX_22 = 22;
            INDEX_24 = 24;
            INDEX_21 = 21;
            INDEX_23_2 = 23;
            INDEX_17 = 17;
            INDEX_16_3 = 16;
            INDEX_59 = 59;
            INDEX_58 = 58;
            INDEX_64 = 64;
            INDEX_62 = 62;
            INDEX_18_3 = 18;
            INDEX_27 = 27;
            INDEX_19_2 = 19;
            INDEX_8_3 = 8;
            INDEX_4_2 = 4;
            INDEX_26 = 26;
            INDEX_13 = 13;
            INDEX_1_3 = 1;
            INDEX_6_3 = 6;
            INDEX_65 = 65;
            INDEX_77 = 77;
            INDEX_7 = 7;
            INDEX_61 = 61;
            INDEX_63 = 63;
            INDEX_65_2 = 65;
            INDEX_66_2 = 66;
            INDEX_48_2 = 48;
            INDEX_20_2 = 20;
            INDEX_55_2 = 55;
            INDEX_27_2 = 27;
            INDEX_93 = 93;
            INDEX_92 = 92;
            INDEX_94 = 94;
            INDEX_82_2 = 82;
            INDEX_19_3 = 19;
            INDEX_33 = 33;
            INDEX_36 = 36;
            INDEX_101 = 101;
            INDEX_107 = 107;
            INDEX_2_2 = 2;
            INDEX_25_2 = 25;
            INDEX_0_4 = 0;
            INDEX_4_3 = 4;
            INDEX_9_2 = 9;
            INDEX_11 = 11;
            INDEX_0_5 = 0;
            INDEX_19_4 = 19;
            INDEX_52_2 = 52;
            INDEX_69 = 69;
            INDEX_83_2 = 83;
            INDEX_61_2 = 61;
            INDEX_28_2 = 28;
            INDEX_35 = 35;
            INDEX_41_2 = 41;
            INDEX_89_2 = 89;
            INDEX_8_4 = 8;
            INDEX_1_4 = 1;
            INDEX_4_4 = 4;
            INDEX_81_2 = 81;
            INDEX_17_2 = 17;
            INDEX_17_3 = 17;
            INDEX_31 = 31;
            INDEX_38_2 = 38;
            INDEX_56_2 = 56;
            INDEX_78 = 78;
            INDEX_64_2 = 64;
            INDEX_71_2 = 71;
            INDEX_39_2 = 39;
            INDEX_46_2 = 46;
            INDEX_28_3 = 28;
            INDEX_56_3 = 56;
            INDEX_60_3 = 60;
            INDEX_1_5 = 1;
            INDEX_2_3 = 2;
            INDEX_0_6 = 0;
            // 108 is the largest position assigned here, and it matches the last slot of the
            // 109-entry COMMON_ATTRS. A position is valid only for an array longer than it, so 108
            // fits neither ATTRS_3 nor ATTRS_11.
            INDEX_108 = 108;
            INDEX_58_2 = 58;
            INDEX_57_2 = 57;
            INDEX_27_3 = 27;
            INDEX_13_2 = 13;
            INDEX_18_4 = 18;
            INDEX_69_2 = 69;
            INDEX_59_2 = 59;
            INDEX_40_2 = 40;
            INDEX_68 = 68;
            INDEX_80_2 = 80;
            INDEX_70 = 70;
            INDEX_0_7 = 0;
            INDEX_34 = 34;
            INDEX_78_2 = 78;
            INDEX_61_3 = 61;
            INDEX_62_2 = 62;
            INDEX_1_6 = 1;
            INDEX_42_2 = 42;
            INDEX_77_2 = 77;
            INDEX_79_2 = 79;
            INDEX_67_2 = 67;
            INDEX_29_2 = 29;
            INDEX_7_2 = 7;
            INDEX_5_2 = 5;
            INDEX_33_2 = 33;
            INDEX_86_2 = 86;
            INDEX_16_4 = 16;
            INDEX_84_2 = 84;
            INDEX_53_2 = 53;
            INDEX_3_3 = 3;
            INDEX_2_4 = 2;
            INDEX_5_3 = 5;
            INDEX_3_4 = 3;
            INDEX_54_2 = 54;
            INDEX_26_2 = 26;
            INDEX_30 = 30;
            INDEX_45_2 = 45;
            INDEX_1_7 = 1;
            INDEX_73_2 = 73;
            INDEX_55_3 = 55;
            INDEX_6_4 = 6;
            INDEX_57_3 = 57;
            INDEX_4_5 = 4;
            INDEX_62_3 = 62;
            INDEX_4_6 = 4;
            INDEX_24_2 = 24;
            INDEX_95 = 95;
            INDEX_91 = 91;
            INDEX_87_2 = 87;
            INDEX_97 = 97;
            INDEX_103 = 103;
            INDEX_96 = 96;
            INDEX_100 = 100;
            INDEX_3_5 = 3;
            INDEX_7_3 = 7;
            INDEX_5_4 = 5;
            INDEX_7_4 = 7;
            INDEX_23_3 = 23;
            INDEX_0_8 = 0;
            INDEX_10_3 = 10;
            INDEX_0_9 = 0;
            INDEX_8_5 = 8;
            INDEX_59_3 = 59;
            INDEX_49_2 = 49;
            INDEX_88_2 = 88;
            INDEX_102 = 102;
            INDEX_24_3 = 24;
            INDEX_21_2 = 21;
            INDEX_0_10 = 0;
            INDEX_7_5 = 7;
            INDEX_98 = 98;
            INDEX_21_3 = 21;
            INDEX_4_7 = 4;
            INDEX_5_5 = 5;
            INDEX_1_8 = 1;
            INDEX_9_3 = 9;
            INDEX_32 = 32;
            INDEX_63_2 = 63;
            INDEX_2_5 = 2;
            INDEX_3_6 = 3;
            INDEX_1_9 = 1;
            INDEX_2_6 = 2;
            INDEX_58_3 = 58;
            INDEX_22_2 = 22;
            INDEX_74_2 = 74;
            INDEX_47_2 = 47;
            INDEX_54_3 = 54;
            INDEX_43_2 = 43;
            INDEX_72_2 = 72;
            INDEX_76_2 = 76;
            INDEX_68_2 = 68;
            INDEX_70_2 = 70;
            INDEX_22_3 = 22;
            INDEX_3_7 = 3;
            INDEX_20_3 = 20;
            INDEX_15_3 = 15;
            INDEX_14_2 = 14;
            // Values within this array ascend, and the INDEX constants refer to positions rather
            // than values. Inserting or removing an entry therefore shifts every position after
            // it.
            COMMON_ATTRS = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                    16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                    16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630,
                    2130968660, 2130968661, 2130968662, 2130968721, 2130968810, 2130968890, 2130968961, 2130968962,
                    2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970,
                    2130968971, 2130968972, 2130968973, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979,
                    2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098,
                    2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106,
                    2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114,
                    2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122,
                    2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130,
                    2130969131, 2130969132, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139,
                    2130969140, 2130969141, 2130969247, 2130969248, 2130969289, 2130969297, 2130969542, 2130969544,
                    2130969566};
            // Shares much of COMMON_ATTRS's run of consecutive values but differs near its start
            // and end. A position valid in both arrays can hold different values in each.
            ATTRS_2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968,
                    16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840,
                    2130968660, 2130968661, 2130968662, 2130968721, 2130968807, 2130968810, 2130968961, 2130968962,
                    2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970,
                    2130968971, 2130968972, 2130968973, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979,
                    2130969083, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097,
                    2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105,
                    2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113,
                    2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121,
                    2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129,
                    2130969130, 2130969131, 2130969132, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138,
                    2130969139, 2130969140, 2130969141, 2130969144};
            // Two entries, so only positions 0 and 1 are valid for it.
            ATTRS_3 = new int[]{2130968812, 2130969301};
            // Holds 111 entries. It inserts three values that COMMON_ATTRS lacks and omits its
            // last one, so most positions after the first insertion differ between the two arrays.
            ATTRS_4 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
                    16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
                    16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
                    16843770, 16843840, 2130968630, 2130968660, 2130968661, 2130968662, 2130968721, 2130968810,
                    2130968871, 2130968890, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966,
                    2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968975,
                    2130968976, 2130968977, 2130968978, 2130968979, 2130969091, 2130969092, 2130969093, 2130969094,
                    2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102,
                    2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110,
                    2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118,
                    2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126,
                    2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969134, 2130969135,
                    2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969247, 2130969248,
                    2130969289, 2130969297, 2130969542, 2130969544};
            // Nine entries in ascending order, so only positions 0 to 8 are valid for it.
            ATTRS_5 = new int[]{2130968637, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855,
                    2130968856, 2130968858, 2130968859};
            ATTRS_6 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
                    16843702, 2130968660, 2130968661, 2130968662, 2130968721, 2130968810, 2130969091, 2130969092,
                    2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100,
                    2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108,
                    2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116,
                    2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969123, 2130969124, 2130969125,
                    2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969134,
                    2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969208,
                    2130969212, 2130969233, 2130969237};
            // Six entries, so positions 0 to 5; it shares several values with COMMON_ATTRS, but at
            // different positions.
            ATTRS_7 = new int[]{2130968630, 2130968890, 2130969246, 2130969248, 2130969289, 2130969542};
            // Five entries that mix low and high values, still in ascending order like every array
            // here.
            ATTRS_8 = new int[]{16842972, 16843551, 2130969122, 2130969247, 2130969566};
            // Two entries, positions 0 and 1. Its second value also appears as the first entry of
            // ATTRS_11.
            ATTRS_9 = new int[]{16842960, 2130968811};
            // Eleven consecutive-leaning entries, so positions 0 to 10 are valid. Each value also
            // appears in COMMON_ATTRS at a higher position.
            ATTRS_10 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                    16843560, 16843770, 16843840};
            // Five entries. The value at position 0 here sits at position 1 in ATTRS_9, so a
            // position only has meaning together with the array it is used on.
            ATTRS_11 = new int[]{2130968811, 2130969334, 2130969335, 2130969336, 2130969337};
        }
    }
}
