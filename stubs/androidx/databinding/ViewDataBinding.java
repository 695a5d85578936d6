// Stand-in for androidx.databinding:databinding-runtime (not served by Maven Central): ViewDataBinding,
// the base of the generated *Binding classes: maps the tagged views of a processed layout, runs the
// generated executeBindings on the main thread when a variable or a registered Observable changes.
package androidx.databinding;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final Map<View, ViewDataBinding> sBindings = new WeakHashMap<>();
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final Observable[] mLocalFieldObservables;
    private final Observable.OnPropertyChangedCallback[] mLocalFieldCallbacks;
    private boolean mPendingRebind = false;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
        mLocalFieldObservables = new Observable[localFieldCount];
        mLocalFieldCallbacks = new Observable.OnPropertyChangedCallback[localFieldCount];
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this((DataBindingComponent) bindingComponent, root, localFieldCount);
    }

    public static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    protected void setRootTag(View view) {
        sBindings.put(view, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            sBindings.put(view, this);
        }
    }

    static ViewDataBinding getBinding(View v) {
        return v == null ? null : sBindings.get(v);
    }

    public View getRoot() {
        return mRoot;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public void executePendingBindings() {
        if (mContainingBinding == null) {
            executeBindingsInternal();
        } else {
            mContainingBinding.executePendingBindings();
        }
    }

    private void executeBindingsInternal() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        sHandler.post(mRebindRunnable);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    public void unbind() {
        for (int i = 0; i < mLocalFieldObservables.length; i++) {
            unregisterFrom(i);
        }
    }

    protected boolean unregisterFrom(int localFieldId) {
        Observable old = mLocalFieldObservables[localFieldId];
        if (old == null) return false;
        old.removeOnPropertyChangedCallback(mLocalFieldCallbacks[localFieldId]);
        mLocalFieldObservables[localFieldId] = null;
        mLocalFieldCallbacks[localFieldId] = null;
        return true;
    }

    protected boolean updateRegistration(final int localFieldId, Observable observable) {
        if (observable == null) {
            return unregisterFrom(localFieldId);
        }
        if (mLocalFieldObservables[localFieldId] == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (onFieldChange(localFieldId, sender, propertyId)) {
                    requestRebind();
                }
            }
        };
        mLocalFieldObservables[localFieldId] = observable;
        mLocalFieldCallbacks[localFieldId] = callback;
        observable.addOnPropertyChangedCallback(callback);
        return true;
    }

    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        return view.getContext().getDrawable(resourceId);
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    protected static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    protected static double safeUnbox(Double boxed) {
        return boxed == null ? 0d : boxed;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) return;
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        int indexInIncludes = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0 && isNumeric(tag, underscore + 1)) {
                int index = Integer.parseInt(tag.substring(underscore + 1));
                if (bindings[index] == null) bindings[index] = view;
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            int index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
            if (bindings[index] == null) bindings[index] = view;
            isBound = true;
            indexInIncludes = includes == null ? -1 : index;
        }
        if (!isBound) {
            int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int minInclude = 0;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                boolean isInclude = false;
                if (indexInIncludes >= 0 && child.getTag() instanceof String) {
                    String childTag = (String) child.getTag();
                    if (childTag.endsWith("_0") && childTag.startsWith("layout") && childTag.indexOf('/') > 0) {
                        int includeIndex = findIncludeIndex(childTag, minInclude, includes, indexInIncludes);
                        if (includeIndex >= 0) {
                            isInclude = true;
                            minInclude = includeIndex + 1;
                            int index = includes.indexes[indexInIncludes][includeIndex];
                            int layoutId = includes.layoutIds[indexInIncludes][includeIndex];
                            bindings[index] = DataBindingUtil.bind(bindingComponent, child, layoutId);
                        }
                    }
                }
                if (!isInclude) {
                    mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
                }
            }
        }
    }

    private static int findIncludeIndex(String tag, int minInclude, IncludedLayouts includes, int includedLayoutIndex) {
        String layoutName = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
        String[] layouts = includes.layouts[includedLayoutIndex];
        if (layouts == null) return -1;
        for (int i = minInclude; i < layouts.length; i++) {
            if (TextUtils.equals(layoutName, layouts[i])) return i;
        }
        return -1;
    }

    private static boolean isNumeric(String s, int start) {
        if (start >= s.length()) return false;
        for (int i = start; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) return false;
        }
        return true;
    }

    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
