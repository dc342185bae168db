/*
 * Immutable value holding two Api$Entry objects and an Api$SimpleClient, compared field by field.
 * equals and hashCode both treat a null field as a value of its own, so two pairs with the same
 * nulls are equal and hash alike.
 */
package o;

public final class ApiPair {
    public final Api$Entry first;
    public final Api$Entry second;
    final Api$SimpleClient client;

    ApiPair(Api$Entry first, Api$Entry second, Api$SimpleClient client) {
        this.first = first;
        this.second = second;
        this.client = client;
    }

    @Override
    public final String toString() {
        // Produces text like "[ a , b : 7 ]", where 7 is the client's id, or "[ a , b : null ]"
        // when there is no client.
        StringBuilder sb = new StringBuilder();
        sb.append("[ ");
        sb.append(this.first);
        sb.append(" , ");
        sb.append(this.second);
        sb.append(" : ");
        Api$SimpleClient simpleClient = this.client;
        sb.append(simpleClient == null ? "null" : Integer.valueOf(simpleClient.id));
        sb.append(" ]");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only when all three fields match in order. Each field is checked as null against
        // null, or by equals when it is not null.
        if (obj instanceof ApiPair) {
            ApiPair apiPair = (ApiPair) obj;
            Api$Entry firstEntry = this.first;
            Api$Entry otherFirst = apiPair.first;
            if (firstEntry == null ? otherFirst == null : firstEntry.equals(otherFirst)) {
                Api$Entry secondEntry = this.second;
                Api$Entry otherSecond = apiPair.second;
                if (secondEntry == null ? otherSecond == null : secondEntry.equals(otherSecond)) {
                    Api$SimpleClient simpleClient = this.client;
                    Api$SimpleClient otherClient = apiPair.client;
                    if (simpleClient == null ? otherClient == null : simpleClient.equals(otherClient)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR of the three hashes, with null counted as 0. Swapping first and second gives the
        // same hash, but equals still tells the pairs apart. When first and second are equal,
        // their hashes cancel, and the result is just the client's hash.
        Api$Entry firstEntry = this.first;
        int hashCode = firstEntry == null ? 0 : firstEntry.hashCode();
        Api$Entry secondEntry = this.second;
        int hashCode2 = hashCode ^ (secondEntry == null ? 0 : secondEntry.hashCode());
        Api$SimpleClient simpleClient = this.client;
        return hashCode2 ^ (simpleClient != null ? simpleClient.hashCode() : 0);
    }
}
