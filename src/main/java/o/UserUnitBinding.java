/*
 * Abstract data-binding base for a unit view with five text fields: unit, building, floor, room
 * and owner. It holds title and unit variables, and subclasses implement the setters and binding
 * logic.
 */
package o;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalvifen.festivalcommunity.common.UserUnitWithBuildingInfo;

public abstract class UserUnitBinding extends ViewDataBinding {
    public final TextView buildingName;
    public final TextView floorName;
    public final TextView ownerName;
    public final TextView roomName;
    protected String title;
    protected UserUnitWithBuildingInfo unit;
    public final TextView unitName;

    public abstract void setTitle(String title);

    public abstract void setUnit(UserUnitWithBuildingInfo userUnitWithBuildingInfo);

    /**
     * The text views arrive in unit, building, floor, room, owner order, which differs from the
     * order the fields are declared.
     */
    protected UserUnitBinding(Object bindingComponent, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        // The final argument is the local observable field count; it is 0 here, so no observable
        // fields are tracked.
        super(bindingComponent, view, 0);
        this.unitName = textView;
        this.buildingName = textView2;
        this.floorName = textView3;
        this.roomName = textView4;
        this.ownerName = textView5;
    }
}
