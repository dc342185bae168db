/*
 * Concrete Glide request options whose chained builder calls return SelfTypedImpl.
 */
package app;

import com.bumptech.glide.request.BaseRequestOptions;

public final class SelfTypedImpl extends
        BaseRequestOptions<SelfTypedImpl> {}
