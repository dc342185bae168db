package o

import retrofit2.http.*

interface ContentApi {



    /**
     * Suspend function, so it must be called from a coroutine or another suspend function.
     */
    @GET("ContentManagement/api/Content/byContentType/{id}")
    suspend fun getContentByType(@Path("id")id:Int): ApiResponse<ContentItem>



}
