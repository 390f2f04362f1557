package com.valroto.android.foxkit.profile.api.client

import response.FoxKitResponse
import callback.ApiCallback

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleObserver

import com.valroto.android.foxkit.profile.api.annotation.DeprecatedInfo
import com.valroto.android.foxkit.profile.api.client.continuation.AccountRegCodeResponseCallback
import com.valroto.android.foxkit.profile.api.client.continuation.RegisterWithEmailVerificationResponseCallback
import com.valroto.android.foxkit.profile.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.profile.api.configuration.ProfileClientConfiguration
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodeJwtRequest
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodeJwtRequestV2
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodePollRequest
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodeRequest
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodeRequestV2
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodeStatusRequest
import com.valroto.android.foxkit.profile.api.requests.CheckUserSessionRequest
import com.valroto.android.foxkit.profile.api.requests.CreateBookmarkRequest
import com.valroto.android.foxkit.profile.api.requests.CreateConsolidatedFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.CreateMagicLinkRequest
import com.valroto.android.foxkit.profile.api.requests.CreateRaptorBookmarkRequest
import com.valroto.android.foxkit.profile.api.requests.DeleteConsolidatedFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.DeleteRaptorFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.DeleteRaptorUserPreferencesRequest
import com.valroto.android.foxkit.profile.api.requests.DeleteSessionRequest
import com.valroto.android.foxkit.profile.api.requests.EmailStatusRequest
import com.valroto.android.foxkit.profile.api.requests.ExchangeTokenRequest
import com.valroto.android.foxkit.profile.api.requests.FavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.GetBookmarkRequest
import com.valroto.android.foxkit.profile.api.requests.GetConsolidatedFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.GetFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.GetMagicLinkTokensRequest
import com.valroto.android.foxkit.profile.api.requests.GetPreferencesRequest
import com.valroto.android.foxkit.profile.api.requests.GetRaptorBookmarkRequest
import com.valroto.android.foxkit.profile.api.requests.GetRaptorFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.GetRaptorPopularSuggestionsRequest
import com.valroto.android.foxkit.profile.api.requests.GetRaptorUserPreferencesRequest
import com.valroto.android.foxkit.profile.api.requests.GetSportsFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.GetWatchTrackerRequest
import com.valroto.android.foxkit.profile.api.requests.GraphRequest
import com.valroto.android.foxkit.profile.api.requests.LinkAccountRequest
import com.valroto.android.foxkit.profile.api.requests.LoginMvpdRequest
import com.valroto.android.foxkit.profile.api.requests.LoginMvpdRequestV2
import com.valroto.android.foxkit.profile.api.requests.LoginRegCodeRequest
import com.valroto.android.foxkit.profile.api.requests.LoginRequest
import com.valroto.android.foxkit.profile.api.requests.LoginRequestV2
import com.valroto.android.foxkit.profile.api.requests.LoginWithMagicLinkRequest
import com.valroto.android.foxkit.profile.api.requests.LogoutRequest
import com.valroto.android.foxkit.profile.api.requests.LogoutRequestV2
import com.valroto.android.foxkit.profile.api.requests.ProfileFlagRequest
import com.valroto.android.foxkit.profile.api.requests.QrCodeGeneratorRequest
import com.valroto.android.foxkit.profile.api.requests.RaptorLogoutRequestV2
import com.valroto.android.foxkit.profile.api.requests.RefreshTokenRequest
import com.valroto.android.foxkit.profile.api.requests.RegisterRequest
import com.valroto.android.foxkit.profile.api.requests.RegisterRequestV2
import com.valroto.android.foxkit.profile.api.requests.ResetRequest
import com.valroto.android.foxkit.profile.api.requests.ResetRequestV2
import com.valroto.android.foxkit.profile.api.requests.SendVerificationEmailRequest
import com.valroto.android.foxkit.profile.api.requests.SetAccountRegCodeStatusRequest
import com.valroto.android.foxkit.profile.api.requests.SetPreferencesRequest
import com.valroto.android.foxkit.profile.api.requests.SetRaptorUserPreferencesRequest
import com.valroto.android.foxkit.profile.api.requests.UnlinkAccountRequest
import com.valroto.android.foxkit.profile.api.requests.UpdateDeleteRequest
import com.valroto.android.foxkit.profile.api.requests.UpdateRaptorFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.UpdateRequest
import com.valroto.android.foxkit.profile.api.requests.UpdateSportsFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.UpdateWatchTrackerRequest
import com.valroto.android.foxkit.profile.api.requests.ValidateRegCodeRequest
import com.valroto.android.foxkit.profile.api.requests.XIDEventRequest
import com.valroto.android.foxkit.profile.api.requests.XIDRequest
import com.valroto.android.foxkit.profile.api.responses.AccountRegCodeResponse
import com.valroto.android.foxkit.profile.api.responses.AccountRegCodeStatusResponse
import com.valroto.android.foxkit.profile.api.responses.CentralizedTokenResponse
import com.valroto.android.foxkit.profile.api.responses.ConsolidatedFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.CreateBookmarkResponse
import com.valroto.android.foxkit.profile.api.responses.CreateFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.CreateMagicLinkResponse
import com.valroto.android.foxkit.profile.api.responses.DeleteFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.DeleteRaptorFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.DeleteSessionResponse
import com.valroto.android.foxkit.profile.api.responses.EmailStatusResponse
import com.valroto.android.foxkit.profile.api.responses.GetBookmarksResponse
import com.valroto.android.foxkit.profile.api.responses.GetFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.GetMagicLinkTokensResponse
import com.valroto.android.foxkit.profile.api.responses.GetRaptorFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.GetRaptorPopularSuggestionsResponse
import com.valroto.android.foxkit.profile.api.responses.GetSportsFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.GetWatchTrackerResponse
import com.valroto.android.foxkit.profile.api.responses.GraphResponse
import com.valroto.android.foxkit.profile.api.responses.LoginRegCodeResponse
import com.valroto.android.foxkit.profile.api.responses.LogoutResponse
import com.valroto.android.foxkit.profile.api.responses.PreferencesResponse
import com.valroto.android.foxkit.profile.api.responses.ProfileFlagResponse
import com.valroto.android.foxkit.profile.api.responses.QrCodeGeneratorResponse
import com.valroto.android.foxkit.profile.api.responses.RaptorPreferencesResponse
import com.valroto.android.foxkit.profile.api.responses.RefreshTokenResponse
import com.valroto.android.foxkit.profile.api.responses.ResetResponse
import com.valroto.android.foxkit.profile.api.responses.SendVerificationEmailResponse
import com.valroto.android.foxkit.profile.api.responses.SetAccountRegCodeStatusResponse
import com.valroto.android.foxkit.profile.api.responses.UnlinkAccountResponse
import com.valroto.android.foxkit.profile.api.responses.UpdateSportsFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.UpdateWatchTrackerResponse
import com.valroto.android.foxkit.profile.api.responses.UserDeleteResponse
import com.valroto.android.foxkit.profile.api.responses.UserResponse
import com.valroto.android.foxkit.profile.api.responses.ValidateRegCodeResponse
import com.valroto.android.foxkit.profile.api.responses.XIDEventResponse
import com.valroto.android.foxkit.profile.api.responses.XIDResponse

import java.net.MalformedURLException
import java.text.ParseException

import token.TokenManager

@Suppress("TooManyFunctions")
interface FoxKitProfileApiInterface: LifecycleObserver {

    /**
     * Account Reg Code: Session is waiting.
     *
     * This request is called two times: first will poll for the registration
     * code. If a valid registration code is found, the response will contain the
     * necessary info to link the account. The second is calling linkAccount
     * endpoint
     *
     * This batch request duplicates API calls, in order to streamline calls from
     * the application.
     *
     * @param request request object to be sent to raptor api to perform /token
     *                endpoint and /users/reg_code_status endpoint together
     * @param foxKitResponseCallback response callback
     */
    fun accountRegCode(
        request: AccountRegCodeRequest,
        foxKitResponseCallback: ApiCallback<AccountRegCodeResponse>
    )

    /**
     * Account Reg Code Update JWT: Getting updated token
     *
     * This request is called to get updated authtoken and jwtparam after accountRegCode
     *
     * This endpoint duplicates API call, in order to streamline calls from
     * the application by clients.
     *
     * @param request request object to be sent to raptor api to perform /login
     *                endpoint
     * @param foxKitResponseCallback response callback
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    fun accountRegCodeUpdateJwt(
        request: AccountRegCodeJwtRequest,
        foxKitResponseCallback: ApiCallback<UserResponse>
    )
    /**
     * Account Reg Code V2: Session is waiting.
     *
     * This request is called two times: first will poll for the registration
     * code. If a valid registration code is found, the response will contain the
     * necessary info to link the account. The second is calling linkAccount
     * endpoint
     *
     * This batch request duplicates API calls, in order to streamline calls from
     * the application.
     *
     * @param request request object to be sent to raptor api to perform /token
     * endpoint and /users/reg_code_status endpoint together
     * @param foxKitResponseCallback response callback
     */

    fun accountRegCodeV2(
        request: AccountRegCodeRequestV2,
        foxKitResponseCallback: ApiCallback<AccountRegCodeResponse>
    )

    /**
     * Account Reg Code Status : Changing status to Complete
     *
     * This request is called to change reg code status to Complete
     *
     * This endpoint duplicates API call, in order to streamline calls from
     * the application by clients.
     *
     * @param request request object to be sent to raptor api to perform change of account reg code status to Complete
     *
     */

    fun accountRegCodeStatus(
        request: AccountRegCodeStatusRequest,
        foxKitResponseCallback: ApiCallback<AccountRegCodeStatusResponse>
    )

    /**
     * Account Reg Code Status V2 : Changing status to Complete
     *
     * This request is called to change reg code status to Complete
     *
     * This endpoint duplicates API call, in order to streamline calls from
     * the application by clients.
     *
     * @param request request object to be sent to raptor api to perform change of account reg code status to Complete
     *
    */
    fun accountRegCodeStatusV2(
        request: AccountRegCodeStatusRequest,
        foxKitResponseCallback: ApiCallback<AccountRegCodeStatusResponse>
    )

    /**
     * Account Reg Code Update Jwt V2: Getting updated token
     *
     * This request is called to get updated authtoken, refreshtoken and jwtparam after accountRegCode
     *
     * This endpoint duplicates API call, in order to streamline calls from
     * the application by clients.
     *
     * @param request request object to be sent to raptor api to perform /login
     * endpoint
     * @param foxKitResponseCallback response callback
     */
    fun accountRegCodeUpdateJwtV2(
        request: AccountRegCodeJwtRequestV2,
        foxKitResponseCallback: ApiCallback<UserResponse>
    )

    /**
     * Add a lifecycle observer to offload it from activity lifecycle management
     *
     * User need to use this when
     * 1- User have to do anything like API call or blocking work in Life cycle and
     *      can not manage with callback because it can hit multiple times so  better to use foxkit scope
     *
     * Note- Foxkit scope used here , therefore all work except life cycle activity keep running;
     *       User have to manage it manually
     */

    fun addLifecycleObserver(lifecycleOwner: LifecycleOwner)
    /**
     * Batch Check User Session: This batch request duplicates API calls, in
     * order to streamline calls from the application. Clients may execute this
     * function at app launch time to verify the known authentication credentials,
     * obtain an updated jwt from server, and retrieve user profile data.
     *
     * @param request request object to be sent to raptor api to perform /token
     *                endpoint, /login endpoint and /get user details together
     * @param foxKitResponseCallback response callback
     */
    fun checkUserSession(
        request: CheckUserSessionRequest,
        foxKitResponseCallback: ApiCallback<UserResponse>
    )

    /**
     * Create a bookmark on the user watch tracker session.
     *
     * Initialization calls to retrieve bookmark metadata are made from within
     * this method. This method will handle arrays on bookmark details, which
     * comes with multiple detail level names and ids for a title. This method
     * will create a single bookmark for all of those with the ability to
     * remove the single bookmark using deleteBookmark.
     *
     * @param request request object to be sent to raptor api to perform post
     *                bookmark for the user
     * @param foxKitResponseCallback response callback
     */
    @DeprecatedInfo(forRemoval = true, since = "2.5.0")
    fun createBookmark(
        request: CreateBookmarkRequest,
        foxKitResponseCallback: ApiCallback<CreateBookmarkResponse>
    )

    /**
     * This mirrors V1 flow for bookmarks tracking
     */
    fun createBookmarkV2(
        request: CreateBookmarkRequest,
        foxKitResponseCallback: ApiCallback<CreateBookmarkResponse>
    )

    /**
     * Saves favorites. For example, after the user hits the favorites button
     * in the application header, the client will initiate an API call by
     * calling this method to update the user's favorite items.
     *
     * @param request request object to be sent to raptor api to perform create
     *                favorite request
     * @param foxKitResponseCallback response callback
     */
    @DeprecatedInfo(forRemoval = true, since = "2.8.0")
    fun createFavorite(
        request: FavoritesRequest,
        foxKitResponseCallback: ApiCallback<CreateFavoritesResponse>
    )


    /**
     * Save user mylist favorites.
     * After the Favorite Request, the GetFavoritesRequest need to be run to get favorite status
     *
     */
    fun createConsolidatedFavorite(
        request: CreateConsolidatedFavoritesRequest,
        foxKitResponseCallback: ApiCallback<ConsolidatedFavoritesResponse>
    )

    /**
     * Suspend overload of createMagicLinkCode. It is chosen over the callback form below because
     * it takes only the request. It returns a non-null CreateMagicLinkResponse and has no
     * callback, so a failure can only reach the caller as a thrown exception or as data inside the
     * response. Callers therefore need their own try/catch or coroutine exception handling instead
     * of a failure callback. The "ArrowIndentationRule" suppression is for the formatter only.
     */
    @Suppress("ArrowIndentationRule")
    suspend fun createMagicLinkCode(
        request: CreateMagicLinkRequest
    ): CreateMagicLinkResponse

    /**
     * This request is used to generate a magic link code from Raptor.
     * Note: This request has failures callback for incoming failures.
     */
    fun createMagicLinkCode(
        request: CreateMagicLinkRequest,
        foxKitResponseCallback: ApiCallback<CreateMagicLinkResponse>
    )

    @Throws(MalformedURLException::class)
    fun createQrCode(
        request: QrCodeGeneratorRequest,
        foxKitResponseCallback: ApiCallback<QrCodeGeneratorResponse>
    )

    /**
     * This method creates a raptor bookmark based on the params passed thru request
     */
    fun createRaptorBookmark(
        request: CreateRaptorBookmarkRequest,
        foxKitResponseCallback: ApiCallback<CreateBookmarkResponse>
    )

    /**
     * Generation of the centralized login QR code URL
     */
    fun createVenuQRCodeURL(
        siteId: String,
        regCode: String,
        imgSize: Int,
        overrideVenuBaseUrl: VenuBaseUrl? = null
    ): String

    /**
     * Send a request to delete a favorite item.
     *
     * @param request request object to be sent to raptor api to perform
     *                delete favorite request
     * @param foxKitResponseCallback response callback
     */
    @DeprecatedInfo(forRemoval = true, since = "2.8.0")
    fun deleteFavorite(
        request: FavoritesRequest,
        foxKitResponseCallback: ApiCallback<DeleteFavoritesResponse>
    )

    /**
     * remove a favorite from mylist.
     * After the Delete favorite Request, the GetFavoritesRequest need to be run to get favorite status
     *
     */

    fun deleteConsolidatedFavorite(
        request: DeleteConsolidatedFavoritesRequest,
        foxKitResponseCallback: ApiCallback<ConsolidatedFavoritesResponse>
    )

    /**
     * Delete a favorite from raptor favorite list window
     * @param request request object containing the parameters
     * @param foxKitResponseCallback response callback
     */
    fun deleteRaptorFavorites(
        request: DeleteRaptorFavoritesRequest,
        foxKitResponseCallback: ApiCallback<DeleteRaptorFavoritesResponse>
    )

    /**
     * Delete user preferences in raptor
     */
    fun deleteRaptorUserPreferences(
        request: DeleteRaptorUserPreferencesRequest,
        onSuccess: FoxKitResponse.Success<RaptorPreferencesResponse>.() -> Unit = {},
        onFailure: FoxKitResponse.Failure<RaptorPreferencesResponse>.() -> Unit = {}
    )

    /**
     * Delete user session on the server
     * @param request request object containing the sessionId, if not provided primary session will be deleted.
     * @param foxKitResponseCallback response callback
     */
    fun deleteSession(
        request: DeleteSessionRequest,
        foxKitResponseCallback: ApiCallback<DeleteSessionResponse>
    )

    /**
     * Will exchange JWT and ID Token returned from provider login.
     *
     * Call is used to exchange the ID for a jwt response to continue
     * authentication process after handshake login call has completed and when
     * mobile access_token is returned.
     *
     * @param request request object to be sent to raptor api to perform
     *                exchange token and get user details
     * @param foxKitResponseCallback response callback
     */
    fun exchangeToken(
        request: ExchangeTokenRequest,
        foxKitResponseCallback: ApiCallback<UserResponse>
    )

    /**
     * This method is to generate the code challenge from the code verifier for magic link
     */

    fun generateCodeChallengeForMagicLink(codeVerifier: String): String

    /**
     * Generation of QR code URL
     */
    fun generateQrCodeUrl(
        request: QrCodeGeneratorRequest
    ): String

    /**
     * Generation of random string
     */
    fun generateRandomString(): String

    /**
     * Retrieve user bookmarks available for a given device of a type and with an optional contentId.
     * It not only retrieves the bookmarks from the server, but also from the local cache.
     *
     * @param request request object containing the GetBookmarkRequest
     * @param foxKitResponseCallback response callback
     */
    fun getBookmarks(
        request: GetBookmarkRequest,
        foxKitResponseCallback: ApiCallback<GetBookmarksResponse>
    )

    /**
     * Retrieves bookmarks from the local cache
     * @param filterByContentId optional contentId to filter the bookmarks
     * @param bookmarkCacheObserver optional observer to get notified of bookmark cache updates
     * @return a list of bookmarks from the local cache
     */
    fun getBookmarksFromCache(filterByContentId: String? = null,
                              bookmarkCacheObserver: BookmarkCacheObserver? = null): List<CreateBookmarkResponse>

    /**
     * Returns the current client configuration.
     */
    fun getClientConfiguration(): ProfileClientConfiguration

    /**
     * Fetches user favorites, mylist ID i.e. all favorite of same user have same ID
     */

    fun getConsolidatedFavorites(
        request: GetConsolidatedFavoritesRequest,
        foxKitResponseCallback: ApiCallback<ConsolidatedFavoritesResponse>
    )

    /**
     * Get a confirmation email status by a verification token.
     * @param request request containing [EmailStatusRequest]
     * @param foxKitResponseCallback response callback
     */
    fun getEmailStatus(
        request: EmailStatusRequest,
        foxKitResponseCallback: ApiCallback<EmailStatusResponse>
    )

    /**
     * Get the event tracking configuration
     * @return event tracking configuration
     */
    fun getEventTrackingConfiguration(): EventTrackingConfiguration

    /**
     * Get all user favorites.
     *
     * @param request request object to be sent to raptor api to perform
     *                get favorite request
     * @param foxKitResponseCallback response callback
     */
    @DeprecatedInfo(forRemoval = true, since = "2.8.0")
    fun getFavorites(
        request: GetFavoritesRequest,
        foxKitResponseCallback: ApiCallback<GetFavoritesResponse>
    )

    /**
     * Get the a legend with crucial messages about the service instance.
     *
     * @param request request object to be sent to raptor api to perform get
     *                graph request
     * @param foxKitResponseCallback response callback
     */
    @Throws(ParseException::class)
    fun getGraph(
        request: GraphRequest,
        foxKitResponseCallback: ApiCallback<GraphResponse>
    )

    /**
     * This request is used to retrieve open_id and resign_id tokens from the magic link code via a coroutine.
     */
    @Suppress("ArrowIndentationRule")
    suspend fun getMagicLinkTokens(
        request: GetMagicLinkTokensRequest
    ): GetMagicLinkTokensResponse

    /**
     * This request is used to retrieve open_id and resign_id tokens from the magic link code via a callback.
     */
    fun getMagicLinkTokens(
        request: GetMagicLinkTokensRequest,
        foxKitResponseCallback: ApiCallback<GetMagicLinkTokensResponse>
    )

    /**
     * Get user preferences.
     *
     * @param request request object to be sent to raptor api to perform get
     *                preferences request
     * @param foxKitResponseCallback response callback
     */
    fun getPreferences(
        request: GetPreferencesRequest,
        foxKitResponseCallback: ApiCallback<PreferencesResponse>
    )

    /**
     * Get the QR code by giving the request object
     */
    @Throws(MalformedURLException::class)
    fun getQRCodeURL(
        request: QrCodeGeneratorRequest
    ): String

    /**
     * Retrieve user bookmarks from raptor
     * @param request request object containing the params for the call
     * @param foxKitResponseCallback response callback
     */
    fun getRaptorBookmarks(
        request: GetRaptorBookmarkRequest,
        foxKitResponseCallback: ApiCallback<GetBookmarksResponse>
    )

    /**
     * Get all raptor favorites.
     *
     * @param request request object to be sent to raptor api to perform
     *                get raptor favorite request
     * @param foxKitResponseCallback response callback
     */
    fun getRaptorFavorites(
        request: GetRaptorFavoritesRequest,
        foxKitResponseCallback: ApiCallback<GetRaptorFavoritesResponse>
    )

    /**
     * Get the all popular suggestions on raptor
     */
    fun getRaptorPopularSuggestions(
        request: GetRaptorPopularSuggestionsRequest = GetRaptorPopularSuggestionsRequest.Builder().create(),
        onSuccess: (FoxKitResponse.Success<GetRaptorPopularSuggestionsResponse>.() -> Unit)? = null,
        onFailure: (FoxKitResponse.Failure<GetRaptorPopularSuggestionsResponse>.() -> Unit)? = null
    )

    /**
     * Get raptor preferences
     */
    fun getRaptorUserPreferences(
        request: GetRaptorUserPreferencesRequest,
        onSuccess: FoxKitResponse.Success<RaptorPreferencesResponse>.() -> Unit = {},
        onFailure: FoxKitResponse.Failure<RaptorPreferencesResponse>.() -> Unit = {}
    )

    /**
     * Get xid event on raptor
     */
    fun getRaptorXidEvent(
        request: XIDEventRequest,
        foxKitResponseCallback: ApiCallback<XIDEventResponse>
    )

    /**
     * Get user sports favorites
     * @param request request object containing the parameters
     * @param foxKitResponseCallback response callback
     */
    fun getSportsFavorites(
        request: GetSportsFavoritesRequest,
        foxKitResponseCallback: ApiCallback<GetSportsFavoritesResponse>
    )

    /**
     * Returns the token.TokenManager used by this client. The logout docs above describe tokens
     * being deleted on logout: logoutV2 and raptorLogoutV2 only do so on success. Anything read
     * from the manager can therefore change after a logout, refresh or login call completes. Read
     * it again after those calls rather than caching the values.
     */
    fun getTokenManager(): TokenManager

    /**
     * Get xid request for raptor
     * @param request request object containing the parameters
     * @param foxKitResponseCallback response callback
     */
    suspend fun getUniqueId(
        request: XIDRequest,
        foxKitResponseCallback: ApiCallback<XIDResponse>
    )

    /**
     * Get user watch tracker status for a list of providers.
     *
     * @param request request object to be sent to raptor api to perform get
     *                watch tracker request
     * @param foxKitResponseCallback response callback
     */
    fun getWatchTracker(
        request: GetWatchTrackerRequest,
        foxKitResponseCallback: ApiCallback<GetWatchTrackerResponse>
    )

    /**
     * Get xid event
     * @param request request object containing event name eg:PageLoadStruct
     * @param foxKitResponseCallback response callback
     */
    fun getXidEvent(
        request: XIDEventRequest,
        foxKitResponseCallback: ApiCallback<XIDEventResponse>
    )

    /**
     * Check if xid is cached
     */
    @Throws(InterruptedException::class)
    fun isXidCached(): Boolean

    /**
     * Link a provider account to an existing user.
     *
     * Some providers can return auth tokens that are only the mobile_access_token.
     * For this, the first login call made is for providing a registration code
     * status. If a user is already created for the provider the first
     * /users/registration_code/status call can return the jwt to be again
     * exchanged for a user, which will be done by the /login call again.
     *
     * This is a batch request that duplicates API calls, in order to streamline
     * calls from the application.
     *
     * @param request request object to be sent to raptor api to perform link
     *                token and get user details
     * @param foxKitResponseCallback response callback
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    fun linkAccount(
        request: LinkAccountRequest,
        foxKitResponseCallback: ApiCallback<UserResponse>
    )

    /**
     * Replacement for the deprecated linkAccount. It takes the same LinkAccountRequest and reports
     * through the same ApiCallback<UserResponse>, so moving off the V1 method only
     * means changing the method name at the call site. No request or callback type changes are
     * needed. Keep these two signatures aligned while linkAccount remains, or that simple
     * migration path breaks.
     */
    fun linkAccountV2(
        request: LinkAccountRequest,
        foxKitResponseCallback: ApiCallback<UserResponse>
    )

    /**
     * Will log the user in providing either a handshake and/or mobile access
     * token.
     *
     * If a handshake is provided on the request, then this will be tried first.
     * Handshakes result in access token as well as mobile access tokens. If the
     * mobile_access_token is returned, then /users/registration_code/status is
     * returned to retrieve jwt from the server. That jwt is then exchanged to make
     * the final login call
     *
     * @param request request object to be sent to raptor api to perform login
     *                request
     * @param foxKitResponseCallback response callback
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    fun login(
        request: LoginRequest,
        foxKitResponseCallback: ApiCallback<UserResponse>
    )

    /**
     * This call has batched API request from /tokens,
     * /users/registration_code/status, /users/update_jwt, /users/link_account,
     * users/[user_id] calls and /users/verify_mvpd_subscription.
     *
     * The functionality of this method is to perform all calls required to log
     * in a user. Get a new registration code, link the account to validate an
     * mvpd and return a fully validated User object.
     *
     * @param request Request to be sent to raptor api to perform
     *                the login MVPD request
     * @param foxKitResponseCallback ResponseCallback
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    fun loginMvpd(
        request: LoginMvpdRequest,
        foxKitResponseCallback: ApiCallback<UserResponse>
    )

    /**
     * This call has batched API request from /tokens,
     * /users/registration_code/status, /users/update_jwt, /users/link_account,
     * users/[user_id] calls and /users/verify_mvpd_subscription.
     *
     * The functionality of this method is to perform all calls required to log
     * in a user. Get a new registration code, link the account to validate an
     * mvpd and return a fully validated User object.
     *
     * @param request Request to be sent to raptor api to perform
     *                the login MVPD request
     * @param foxKitResponseCallback ResponseCallback
     */
    fun loginMvpdV2(
        request: LoginMvpdRequestV2,
        foxKitResponseCallback: ApiCallback<UserResponse>
    )

    /**
     * Login via a static, registration code to return tokens and user details.
     *
     * It is important that the request has a valid set of header and body params.
     * If they are not correctly set in the request, this call will fail. The
     * "device" header will need to have type and id of the device.
     *
     * This method is used by Backstage user token service. It generates an anonymous
     * user id that allows the device id and credentials to be associated to that
     * user.
     *
     * @param request request object to be sent to raptor api to perform
     *                the login RegCode request
     * @param foxKitResponseCallback response callback
     */
    fun loginRegCode(
        request: LoginRegCodeRequest,
        foxKitResponseCallback: ApiCallback<LoginRegCodeResponse>
    )

    /**
     * Will log the user in providing either a handshake and/or mobile access
     * token.
     *
     * If a handshake is provided on the request, then this will be tried first.
     * Handshakes result in access token as well as mobile access tokens. If the
     * mobile_access_token is returned, then /users/registration_code/status is
     * returned to retrieve jwt from the server. That jwt is then exchanged to make
     * the final login call
     *
     * @param request request object to be sent to raptor api to perform login
     *                request
     * @param foxKitResponseCallback response callback
     */
    fun loginV2(
        request: LoginRequestV2,
        foxKitResponseCallback: ApiCallback<UserResponse>
    )

    /**
     * This request is used to retrieve open_id and resign_id tokens from the magic link code and log in the user.
     * Note: This request has a way to handle failures
     */
    @Suppress("ArrowIndentationRule")
    suspend fun loginWithMagicLink(
        request: LoginWithMagicLinkRequest,
        getMagicLinkTokensErrorHandler: ((Exception) -> Boolean)? = null
    ): GetMagicLinkTokensResponse

    /**
     * Will log the user out providing the user id through headers token
     * Note: Raptor does not return anything at the moment and we also do no do anything if the /logout fails.
     * We just delete the tokens.
     * @param request request object to be sent to raptor api to perform logout
     *                request
     * @param foxKitResponseCallback response callback
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    fun logout(
        request: LogoutRequest,
        foxKitResponseCallback: ApiCallback<LogoutResponse>
    )

    /**
     * Will log the user out providing the user id through headers token
     * Note: If Logout fails, we do not delete any tokens to let user retry logout.
     * @param request request object to be sent to raptor api to perform logout
     *                request
     * @param foxKitResponseCallback response callback
     */
    fun logoutV2(
        request: LogoutRequestV2,
        foxKitResponseCallback: ApiCallback<LogoutResponse>
    )

    /**
     * Will log the user out providing the user id through headers token, deletes tokens only when success is returned
     * @param request request object to be sent
     * @param onFailure callback for failure with the raptor api
     * @param onSuccess callback for success with the raptor api
     */
    fun raptorLogoutV2(
        request: RaptorLogoutRequestV2,
        onFailure: FoxKitResponse.Failure<LogoutResponse>.() -> Unit,
        onSuccess: FoxKitResponse.Success<LogoutResponse>.() -> Unit
    )

    /**
     * In order to call API operations in the Raptor SDK client, an oauth access
     * token must be provided. You can obtain this value by sending a refresh
     * token.
     *
     * You can do this by using the current refresh token value present in
     * tokens Local repository. by default the grant_type param will be
     * set as refresh_token.
     *
     * @param request request object to be sent to raptor api to perform
     *                refresh token request
     * @param foxKitResponseCallback response callback
     */
    fun refreshToken(
        request: RefreshTokenRequest,
        foxKitResponseCallback: ApiCallback<RefreshTokenResponse>
    )

    /**
     * Refresh the centralized login tokens.
     */
    @Suppress("ArrowIndentationRule", "LongParameterList")
    suspend fun refreshVenuToken(
        clientId: String,
        refreshToken: String,
        grantType: String = "refresh_token",
        scope: String = "openid offline",
        codeVerifier: String = "codeVerifier123",
        headers: Map<String, String> = emptyMap(),
        overrideVenuBaseUrl: VenuBaseUrl? = null
    ): CentralizedTokenResponse

    /**
     * This method can be called for register a new credentials user to the
     * system. This method calls either json or encrypted request based on the
     * base url passed on client builder
     *
     * @param request request object to be sent to raptor api to perform register
     *                or user, request
     * @param foxKitResponseCallback response callback
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    fun register(
        request: RegisterRequest,
        foxKitResponseCallback: ApiCallback<UserResponse>
    )

    /**
     * Register a bookmark cache observer.
     * Useful when needing to get notified of updates in the cache
     */
    fun registerBookmarkCacheObserver(bookmarkCacheObserver: BookmarkCacheObserver)

    /**
     * This method can be called for register a new credentials user to the
     * system. This method calls either json or encrypted request based on the
     * base url passed on client builder
     *
     * @param request request object to be sent to raptor api to perform register
     *                or user, request
     * @param foxKitResponseCallback response callback
     */
    fun registerV2(
        request: RegisterRequestV2,
        foxKitResponseCallback: ApiCallback<UserResponse>
    )

    /**
     * This method can be called for register a new user to the
     * system and then send a verification email.
     *
     * @param request request object to be sent to raptor api to perform register
     *                new user request.
     * @param registerResponseCallback response callback containing sendVerificationEmailCallback
     *                callback to send the verification email.
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    fun registerWithEmailVerification(
        request: RegisterRequest,
        registerResponseCallback: RegisterWithEmailVerificationResponseCallback
    )

    /**
     * This method can be called to register a new user to the
     * system and then send a verification email.
     *
     * @param request - request object to be sent to raptor api to perform register
     *                  new user request.
     * @param registerResponseCallback response callback containing sendVerificationEmailCallback
     *                       callback to send the verification email.
     */
    fun registerWithEmailVerificationV2(
        request: RegisterRequestV2,
        registerResponseCallback: RegisterWithEmailVerificationResponseCallback
    )

    /**
     * Remove a lifecycle observer when it is no longer needed
     */

    fun removeLifecycleObserver(lifecycleOwner: LifecycleOwner)

    /**
     * This method can be called for reset a password using
     * email and last name
     *
     * @param request     request object to be sent to raptor api
     * @param foxKitResponseCallback  response callback indicating success or failure
     */
    @DeprecatedInfo(forRemoval = true, since = "2.18.0")
    fun reset(request: ResetRequest,
              foxKitResponseCallback: ApiCallback<ResetResponse>)

    /**
     * This method can be called to reset a password using email
     *
     * @param request request object to be sent to Raptor api to obtain a registration code.
     * @param foxKitResponseCallback response callback indicating success or failure
     */
    fun resetV2(
        request: ResetRequestV2,
        foxKitResponseCallback: ApiCallback<ResetResponse>
    )

    /**
     * Send a verification email for a user.
     * @param request request containing [SendVerificationEmailRequest]
     * @param foxKitResponseCallback response callback
     */
    fun sendVerificationEmail(
        request: SendVerificationEmailRequest,
        foxKitResponseCallback: ApiCallback<SendVerificationEmailResponse>
    )

    /**
     * This request should be used to set status of polling code after successful
     * QR pairing.
     */
    fun setAccountRegCodeStatus(
        request: SetAccountRegCodeStatusRequest,
        foxKitResponseCallback: ApiCallback<SetAccountRegCodeStatusResponse>
    )

    /**
     * Set user Preferences.
     *
     * @param request request object to be sent to raptor api to perform set
     *                preferences request
     * @param foxKitResponseCallback response callback
     */
    fun setPreferences(
        request: SetPreferencesRequest,
        foxKitResponseCallback: ApiCallback<PreferencesResponse>
    )

    /**
     * Send an event to track particular user actions.
     *
     * @param request request object to be sent to raptor api to perform set
     *                profile flag request
     * @param foxKitResponseCallback response callback
     */
    fun setProfileFlag(
        request: ProfileFlagRequest,
        foxKitResponseCallback: ApiCallback<ProfileFlagResponse>
    )

    /**
     * set user raptor preferences
     */
    fun setRaptorUserPreferences(
        request: SetRaptorUserPreferencesRequest,
        onSuccess: FoxKitResponse.Success<RaptorPreferencesResponse>.() -> Unit = {},
        onFailure: FoxKitResponse.Failure<RaptorPreferencesResponse>.() -> Unit = {}
    )

    /**
     * Polling on account_reg_code status to check if it is ready to account
     * link.
     *
     * @param request request object to be sent to raptor api to perform
     *                account reg code poll request
     */
    fun startAccountRegCodePoll(
        request: AccountRegCodePollRequest,
        accountRegCodeResponseCallback: AccountRegCodeResponseCallback, v2: Boolean = false
    )

    /**
     * Stops polling on account_reg_code status to return if it is ready to
     * account link.
     */
    fun stopAccountRegCodePoll()

    /**
     * This method will remove an account link from a user and local credentials.
     *
     * @param request request object to be sent to raptor api to perform unlink
     *                account request
     * @param foxKitAccountResponseCallback response callback
     */
    @DeprecatedInfo(forRemoval = true, since = "2.10.0")
    fun unlinkAccount(
        request: UnlinkAccountRequest,
        foxKitAccountResponseCallback: ApiCallback<UnlinkAccountResponse>
    )

    /**
     * This method will remove an account link from a user and local credentials.
     *
     * @param request request object to be sent to raptor api to perform unlink
     *                account request
     * @param foxKitAccountResponseCallback response callback
     */
    fun unlinkAccountV2(
        request: UnlinkAccountRequest,
        foxKitAccountResponseCallback: ApiCallback<UnlinkAccountResponse>
    )

    /**
     * This will un-register a bookmark cache observer previously registered
     * to observe the local cache updates.
     */
    fun unregisterBookmarkCacheObserver()

    /**
     * Update the logged profile
     * @param request request object to be sent to raptor api to perform
     *                update user request
     * @param foxKitResponseCallback response callback
     */
    fun update(
        request: UpdateRequest,
        foxKitResponseCallback: ApiCallback<UserResponse>
    )

    /**
     * Update the current API key
     * @param apiKey The apiKey to assign.
     */
    fun updateApiKey(apiKey: String)

    /**
     * Update the current application id
     * @param applicationId The applicationId to assign
     */
    fun updateApplicationId(applicationId: String)

    /**
     * Update the base URL of the service
     * @param baseUrl The baseUrl to assign
     */
    fun updateBaseUrl(baseUrl: String)

    /**
     * Update the client configuration.
     * Useful when the client configuration is received from an external source or change between releases/flavours
     *
     * @param clientConfiguration new client configuration to assign.
     */
    fun updateClientConfiguration(clientConfiguration: ProfileClientConfiguration)

    /**
     * Update the logged profile and delete their account.
     * @param request request object to be sent to raptor api to perform
     *                update user request
     * @param foxKitResponseCallback response callback
     */
    fun updateDelete(
        request: UpdateDeleteRequest,
        foxKitResponseCallback: ApiCallback<UserDeleteResponse>
    )

    /**
     * Enable or disable usage of event logging for server calls.
     *
     * @param eventLogging Flag to enable/disable usage of event logging
     */
    @SuppressWarnings("LiteralBooleanUsage")
    fun updateEventLogging(eventLogging: Boolean)

    /**
     * Update the percentage value to use in order to enable or disable event logging
     * @param percent probability to be set in event logging percentage
     */
    fun updateEventLoggingPercentage(percent: Float)

    /**
     * Update the event tracking configuration
     * @param eventTrackingConfiguration event tracking configuration to use from here on.
     */
    fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration)

    /**
     * Update the current JWT access token
     *
     * @param token JWT token
     */
    fun updateJwtAccessToken(token: String)

    /**
     * Updates raptor favorites
     */
    fun updateRaptorFavorites(
        request: UpdateRaptorFavoritesRequest,
        foxKitResponseCallback: ApiCallback<GetRaptorFavoritesResponse>
    )

    /**
     * Update the current session id
     * @param sessionId The sessionId to assign.
     */
    fun updateSessionId(sessionId: String)

    /**
     * Update user sports favorites.
     *
     * @param request request object to be sent to raptor api to perform update
     *                sports favorites request
     * @param foxKitResponseCallback response callback
     */
    fun updateSportsFavorites(
        request: UpdateSportsFavoritesRequest,
        foxKitResponseCallback: ApiCallback<UpdateSportsFavoritesResponse>
    )

    /**
     * Update user watch tracker status for a list of providers.
     *
     * @param request request object to be sent to raptor api to perform update
     *                watch tracker request
     * @param foxKitResponseCallback response callback
     */
    fun updateWatchTracker(
        request: UpdateWatchTrackerRequest,
        foxKitResponseCallback: ApiCallback<UpdateWatchTrackerResponse>
    )

    /**
     * Check the account reg code is valid
     *
     * @param request request object to be sent to raptor api to perform validate
     *                account reg code request
     * @param foxKitResponseCallback response callback
     */
    fun validateRegCode(
        request: ValidateRegCodeRequest,
        foxKitResponseCallback: ApiCallback<ValidateRegCodeResponse>
    )

    /**
     * Logout through the account management page and deeplink back to the app
     *
     */

    @Suppress("ArrowIndentationRule", "LongParameterList")
    suspend fun venuLogout(
        context: Context,
        headers: Map<String, String> = emptyMap(),
        deeplinkSchema: String,
        deeplinkHost: String,
        overrideVenuBaseUrl: VenuBaseUrl? = null
    ): Result<Unit>


    /**
     * Centralized login that deeplinks back to the app; [onCodeReceived] is called with the received code.
     */
    @Suppress("ArrowIndentationRule", "LongParameterList")
    suspend fun centralizedLogin(
        context: Context,
        clientId: String,
        deeplinkSchema: String,
        deeplinkHost: String,
        scope: String = "openid offline",
        codeVerifier: String? = null,
        codeChallengeMethodName: String? = "S256",
        codeChallengeMethod: ((String) -> String)? = null,
        headers: Map<String, String> = emptyMap(),
        state: String? = null,
        overrideVenuBaseUrl: VenuBaseUrl? = null,
        onCodeReceived: suspend (String) -> Unit,
    ) : CentralizedTokenResponse
}
