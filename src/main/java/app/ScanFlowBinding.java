/*
 * Abstract data binding for a layout holding one MyRecyclerView. It exposes that view and a
 * ScanFlow variable, whose setter a subclass implements, and it reserves one observed-field slot.
 */
package app;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melmevik.basemodel.project_base.views.MyRecyclerView;

public abstract class ScanFlowBinding extends ViewDataBinding {

    public final MyRecyclerView recyclerView;

    protected ScanFlow mScanFlow;

    protected ScanFlowBinding(Object _bindingComponent, View _root
            , MyRecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
    }

    public abstract void setScanFlow(ScanFlow scanFlow);

}
