/*
 * Fills a unit card at once from setTitle and setUnit rather than through pending bindings, which
 * is why executeBindings and the other overrides are empty. The parent UserUnitBinding receives
 * the five line views found by id. setUnit writes most lines as a localized label, a colon and a
 * space, then the value.
 */
package o;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dalvifen.festivalcommunity.R;
import com.dalvifen.festivalcommunity.common.UserUnitWithBuildingInfo;

/**
 * Binding for layout item_user_unit, as a data-binding build generates it: a unit card with its
 * label ("UNIT 1"), unit number, building, project (in the floor line), ownership (in the room line)
 * and the defects-liability message (in the owner line).
 */
public class ItemUserUnitBinding extends UserUnitBinding {
    private final android.widget.TextView titleView;

    public ItemUserUnitBinding(DataBindingComponent component, View root) {
        super(component, root, root.findViewById(R.id.unit_name), root.findViewById(R.id.building_name),
                root.findViewById(R.id.floor_name), root.findViewById(R.id.room_name), root.findViewById(R.id.owner_name));
        titleView = root.findViewById(R.id.unit_title);
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        // Unlike setUnit, this passes a null title on to setText, which shows an empty title.
        titleView.setText(title);
    }

    @Override
    public void setUnit(UserUnitWithBuildingInfo unit) {
        this.unit = unit;
        // A null unit is stored but leaves every line showing whatever the previous unit wrote.
        if (unit == null) return;
        android.content.Context context = getRoot().getContext();
        unitName.setText(unit.getUnitNumber());
        // A missing building gives an empty value rather than the text null, so the line reads
        // just the label and ": ".
        buildingName.setText(context.getString(R.string.unit_building) + ": "
                + (unit.getBuilding() == null ? "" : unit.getBuilding().getBuildingNumber()));
        floorName.setText(context.getString(R.string.unit_project) + ": "
                + (unit.getBuilding() == null || unit.getBuilding().getProject() == null ? "" : unit.getBuilding().getProject().getProjectName()));
        roomName.setText(context.getString(R.string.unit_ownership) + ": " + (unit.getOwnershipTypeName() == null ? "" : unit.getOwnershipTypeName()));
        // The owner line has no label; with no DLP or no message it is cleared to an empty string.
        ownerName.setText(unit.getDlp() == null || unit.getDlp().getDlpMessage() == null ? "" : unit.getDlp().getDlpMessage());
    }

    @Override protected void executeBindings() {}
    @Override public void invalidateAll() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
