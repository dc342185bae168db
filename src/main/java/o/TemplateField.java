package o;

import android.content.Context;
import android.view.View;

import com.dalvifen.festivalcommunity.R;
import com.dalvifen.festivalcommunity.features.tickets.model.ServiceTemplate;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Form field backed by a ServiceTemplate, which supplies its view, its required rule and the ids
 * for its submitted value.
 */
public final class TemplateField extends FormField {
    public TemplateField(ServiceTemplate serviceTemplate) {
        super(serviceTemplate);
        NullChecks.checkParameter(serviceTemplate, "");
    }

    @Override // o.FormField
    public View createView(Context context, FormFieldParams params) {
        NullChecks.checkParameter(context, "");
        NullChecks.checkParameter(params, "");
        return (View) TemplateFieldFactory.createView(context, getServiceTemplate());
    }

    @Override // o.FormField
    public FieldError validate(Object obj) {
        // Anything that is not a FieldInput, including null, counts as no input.
        FieldInput templateFieldInput = obj instanceof FieldInput ? (FieldInput) obj : null;
        // A field that is not required, or one that has input, always passes.
        if (getServiceTemplate().isRequired() && templateFieldInput == null) {
            // With no validations configured, the generic required message is used.
            if (getServiceTemplate().getValidations().size() <= 0) {
                return new FieldError(R.string.required_error);
            }
            Iterator<?> it = getServiceTemplate().getValidations().iterator();
            if (it.hasNext()) {
                // Otherwise the first validation's message is reported and any others are ignored.
                return new FieldError(((ValidationRule) it.next()).messageId);
            }
        }
        return null;
    }

    @Override // o.FormField
    public FieldValue toFieldValue(Object obj) throws NoSuchFieldException {
        // Absent or non-FieldInput values still produce a FieldValue, with an empty values list.
        FieldInput templateFieldInput = obj instanceof FieldInput ? (FieldInput) obj : null;
        if (templateFieldInput != null) {
            int fieldID = getServiceTemplate().getFieldID();
            FieldType.Companion companion = FieldType.Companion;
            int typeCode = FieldType.Companion.codeOf(getServiceTemplate().getFieldTypeID());
            // The input value is sent as a single-element list.
            List<Object> singletonList = Collections.singletonList(templateFieldInput.value);
            NullChecks.checkValue(singletonList, "");
            return new FieldValue(fieldID, typeCode, null, singletonList, null, null, 52, null);
        }
        int fieldID2 = getServiceTemplate().getFieldID();
        FieldType.Companion companion2 = FieldType.Companion;
        return new FieldValue(fieldID2, FieldType.Companion.codeOf(getServiceTemplate().getFieldTypeID()), null, (List) EmptyValues.INSTANCE, null, null, 52, null);
    }
}
