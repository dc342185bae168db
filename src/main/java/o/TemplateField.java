/*
 * Form field backed by a ServiceTemplate. It builds its view through TemplateFieldFactory, checks
 * that a required field has a FieldOption selected, and converts the selection into a
 * FormFieldValue. Any input that is not a FieldOption, null included, counts as no selection in
 * both validate and toFieldValue.
 */
package o;

import android.content.Context;
import android.view.View;

import com.dalvifen.festivalcommunity.R;
import com.dalvifen.festivalcommunity.features.tickets.model.ServiceTemplate;

import app.FormFieldValue;
import app.InputFieldType;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import shared.FieldOption;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class TemplateField extends DynamicServiceTemplate {
    public TemplateField(ServiceTemplate serviceTemplate) {
        super(serviceTemplate);
        // Runs after super, so the superclass receives the template before it is checked for null.
        Intrinsics.checkNotNullParameter(serviceTemplate, "");
    }

    @Override // o.FormField
    public View createView(Context context, DynamicFieldHost params) {
        Intrinsics.checkNotNullParameter(context, "");
        Intrinsics.checkNotNullParameter(params, "");
        return (View) TemplateFieldFactory.createView(context, getServiceTemplate());
    }

    @Override // o.FormField
    public ResourceText validate(Object obj) {
        FieldOption templateFieldInput = obj instanceof FieldOption ? (FieldOption) obj : null;
        if (getServiceTemplate().isRequired() && templateFieldInput == null) {
            // With no validations configured, the generic required_error string is returned;
            // otherwise the message of the first validation rule is used, whatever kind of rule it
            // is.
            if (getServiceTemplate().getValidations().size() <= 0) {
                return new ResourceText(R.string.required_error);
            }
            Iterator<?> it = getServiceTemplate().getValidations().iterator();
            if (it.hasNext()) {
                return new ResourceText(((ValidationRule) it.next()).getMessage());
            }
        }
        // Null means the input passed: a field that is not required always passes, and a required
        // one passes once an option is selected.
        return null;
    }

    @Override // o.FormField
    public FormFieldValue toFieldValue(Object obj) throws NoSuchFieldException {
        FieldOption templateFieldInput = obj instanceof FieldOption ? (FieldOption) obj : null;
        if (templateFieldInput != null) {
            int fieldID = getServiceTemplate().getFieldID();
            InputFieldType.Companion companion = InputFieldType.Companion;
            // The template's field type id is mapped through InputFieldType to the serialized type
            // code that is sent.
            int typeCode = InputFieldType.Companion.serializedValue(getServiceTemplate().getFieldTypeID());
            // The selected option's id is wrapped in a one-element list, so an option with id 7 is
            // sent as [7].
            List<Object> singletonList = Collections.singletonList(templateFieldInput.getId());
            Intrinsics.checkNotNullExpressionValue(singletonList, "");
            return new FormFieldValue(fieldID, typeCode, null, singletonList, null, null, 52, null);
        }
        int fieldID2 = getServiceTemplate().getFieldID();
        InputFieldType.Companion companion2 = InputFieldType.Companion;
        // Without a selection, the same field id and type code are sent with an empty value list.
        return new FormFieldValue(fieldID2, InputFieldType.Companion.serializedValue(getServiceTemplate().getFieldTypeID()), null, (List) EmptyList.INSTANCE, null, null, 52, null);
    }
}
