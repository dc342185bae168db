package o

import com.dalvifen.festivalcommunity.R

/**
 * What differs between a service request and a complaint: the request type sent, the questions
 * over the two drop-downs, the messages when they are left empty, and where their choices come
 * from. Any type other than a complaint is a service request.
 */
class RequestConfig(private val requestType: Int) {
    private val complaint = requestType == AccountType.COMPLAINT.apiCode

    fun requestTypeId(): Int = requestType

    fun primaryTextRes(): Int = if (complaint) R.string.no_answer else R.string.first_level_question

    fun secondaryTextRes(): Int = if (complaint) R.string.additional_questions else R.string.second_level_question

    fun missingServiceError(): Int = if (complaint) R.string.please_select_complaint else R.string.please_select_service

    fun missingSubServiceError(): Int = if (complaint) R.string.please_select_complaint_type else R.string.please_select_sub_service

    suspend fun fetchKeys(api: TicketService): ApiResponse<List<TicketTypeItem>> =
        if (complaint) api.complaintTypes() else api.serviceTypes()

    suspend fun fetchKeysFor(api: TicketService, typeId: Int): ApiResponse<List<TicketItem>> =
        if (complaint) api.complaintSubTypes(typeId) else api.serviceSubTypes(typeId)
}
