/*
 * Base for field decoders that read a weight from bits, let the subclass append a code for the raw
 * weight, then append the weight from checkWeight zero-padded to six digits.
 */
package o;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberDescriptor;

abstract class WeightFieldDecoder extends ExpandedFieldDecoder {
    protected abstract int checkWeight(int weight);

    protected abstract void appendWeightCode(StringBuilder sb, int weight);

    WeightFieldDecoder(BitSequence bits) {
        super(bits);
    }

    final void appendWeight(StringBuilder sb, int position, int size) {
        int weight = DeserializedMemberDescriptor.read.RemoteActionCompatParcelizer(getFieldReader().bits, position, size);
        appendWeightCode(sb, weight);
        int checkedWeight = checkWeight(weight);
        // Each divisor larger than the value adds one zero. For 42, the divisors 100000 to 100 add
        // four zeros, giving "000042", and 7 gives "000007".
        int divisor = 100000;
        for (int i = 0; i < 5; i++) {
            if (checkedWeight / divisor == 0) {
                sb.append('0');
            }
            divisor /= 10;
        }
        sb.append(checkedWeight);
    }
}
