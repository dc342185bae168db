package o

interface ContentApi {



    /**
     * Suspend function, so it must be called from a coroutine or another suspend function.
     */
    @getMaxUserProperties(read = "ContentManagement/api/Content/byContentType/{id}")
    suspend fun getContentByType(@getCurrentScreenName(IconCompatParcelizer = "id")id:Int): ApiResponse<ContentItem>



}
