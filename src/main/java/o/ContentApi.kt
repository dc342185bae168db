package o

import retrofit2.http.*

interface ContentApi {



    /**
     * Suspend function, so it must be called from a coroutine or another suspend function.
     */
    @GET("ContentManagement/api/Content/byContentType/{id}")
    suspend fun getContentByType(@Path("id")id:Int): ApiResponse<ContentItem>



    // The community directory: its businesses, and their categories with sub-categories.
    @GET("ContentManagement/api/Directory")
    suspend fun getDirectory(): ApiResponse<List<model.BusinessInfo>>

    @GET("ContentManagement/api/Directory/categories")
    suspend fun getDirectoryCategories(): ApiResponse<List<DirectoryCategory>>

}
