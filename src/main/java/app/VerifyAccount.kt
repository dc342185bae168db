/*
 * Holds an account-activation request made of a username and a method code, which Gson serializes
 * under the "username" and "method" keys. submit starts a coroutine in the view model's scope that
 * calls verifyAccount with the given type and the stored username. equals and hashCode both
 * compare the two fields, so equal instances hash alike.
 */
package app

import com.google.gson.annotations.SerializedName
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import o.AccountActivationViewModel

class VerifyAccount(username: String, method: Int) : o.ActivationType() {

    @SerializedName("username")
    private val username: String = username

    @SerializedName("method")
    private val method: Int = method

    override fun submit(viewModel: AccountActivationViewModel, value: String, type: Int) {
        val name = this.username
        viewModel.viewModelScope.launch {
            viewModel.verifyAccount(type, name)
        }
    }

    override fun requestMethod(): Int {
        return this.method
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as VerifyAccount
        if (this.username != other.username) {
            return false
        }
        return this.method == other.method
    }

    override fun hashCode(): Int {
        // For example, username "a" (hash 97) with method 2 gives 97 * 31 + 2 = 3009.
        return (this.username.hashCode() * 31) + this.method
    }

    override fun requestUsername(): String {
        return this.username
    }
}
