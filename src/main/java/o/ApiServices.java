/*
 * Bundles the identity and unit-management API clients into one holder; the constructor rejects a
 * null for either one with an empty message.
 */
package o;

import java.util.Objects;

public class ApiServices {
    public final IdentityApi identityApi;
    public final UnitManagementApi unitManagementApi;

    public ApiServices(IdentityApi identityApi, UnitManagementApi unitManagementApi) {
        Objects.requireNonNull(identityApi, "");
        Objects.requireNonNull(unitManagementApi, "");
        this.identityApi = identityApi;
        this.unitManagementApi = unitManagementApi;
    }
}
