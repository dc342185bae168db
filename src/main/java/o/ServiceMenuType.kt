/*
 * Service menu entries that Gson maps from numeric strings, each able to create the fragment for
 * its entry. The first two open RequestServiceFragment with the apiCode of SERVICE or COMPLAINT;
 * the rest construct their own fragment types.
 */
package o

import com.google.gson.annotations.SerializedName
import com.melmevik.basemodel.project_base.base.fragments.BaseFragment

enum class ServiceMenuType {
    @SerializedName("1")
    REQUEST_SERVICE {
        override fun createFragment() =
            RequestServiceFragment.newInstance(AccountType.SERVICE.apiCode)
    },

    @SerializedName("2")
    SEND_COMPLAINT {
        override fun createFragment() =
            RequestServiceFragment.newInstance(AccountType.COMPLAINT.apiCode)
    },

    @SerializedName("3")
    REQUEST_GATE_PASS {
        override fun createFragment() : BaseFragment<*,*> =
             GatePassFragment()

    },
    @SerializedName("4")
    COMMUNITY_DIRECTORY {
        override fun createFragment() = DirectoryFragment()
    },

    @SerializedName("18")
    VISIT_CHECKER {
        override fun createFragment() = VisitCheckerFragment()
    },
    /**
     * Gson reads both "19" and "5" as MY_TICKETS but writes it back as "19".
     */
    @SerializedName(value = "19", alternate = ["5"])
    MY_TICKETS {
        override fun createFragment() = MyTicketsFragment()
    }
    ;

    /**
     * Default for constants without a screen; every constant shown overrides it.
     */
    open fun createFragment(): BaseFragment<*, *>? = null

}
