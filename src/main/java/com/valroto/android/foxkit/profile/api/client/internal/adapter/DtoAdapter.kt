/*
 * Converts the profile client's public request objects into internal DTOs, and converts bookmark
 * and favorite records between storage entities and response models in both directions. Every
 * function is a top-level adapt or adaptV2 overload that holds no state; Kotlin picks the overload
 * by the argument's static type, and the function name decides which DTO version a caller gets.
 * Most mappings copy fields one to one. The XID event adapter reads device facts from Build and
 * derives the operating system and platform from the model name. Bookmark entities keep lists as
 * comma-joined strings and times as integers, and preference collections become lists of key/value
 * DTOs.
 */
package com.valroto.android.foxkit.profile.api.client.internal.adapter

import android.os.Build

import com.valroto.android.foxkit.profile.api.annotation.DeprecatedInfo
import com.valroto.android.foxkit.profile.api.client.internal.model.AccountRegCodeJwtDto
import com.valroto.android.foxkit.profile.api.client.internal.model.AccountRegCodeJwtDtoV2
import com.valroto.android.foxkit.profile.api.client.internal.model.AccountRegCodeRequestDto
import com.valroto.android.foxkit.profile.api.client.internal.model.AccountRegCodeStatusRequestDto
import com.valroto.android.foxkit.profile.api.client.internal.model.ConsolidatedFavoritesDto
import com.valroto.android.foxkit.profile.api.client.internal.model.CreateBookmarkRequestDto
import com.valroto.android.foxkit.profile.api.client.internal.model.CreateBookmarkRequestDtoV2
import com.valroto.android.foxkit.profile.api.client.internal.model.CreateConsolidatedFavoritesDto
import com.valroto.android.foxkit.profile.api.client.internal.model.CreateFlagDto
import com.valroto.android.foxkit.profile.api.client.internal.model.CreateMagicLinkDto
import com.valroto.android.foxkit.profile.api.client.internal.model.DeleteRaptorFavoritesDto
import com.valroto.android.foxkit.profile.api.client.internal.model.DeleteSessionDto
import com.valroto.android.foxkit.profile.api.client.internal.model.FavoritesDto
import com.valroto.android.foxkit.profile.api.client.internal.model.GetMagicLinkTokensDto
import com.valroto.android.foxkit.profile.api.client.internal.model.GraphDto
import com.valroto.android.foxkit.profile.api.client.internal.model.LinkAccountDto
import com.valroto.android.foxkit.profile.api.client.internal.model.LoginMvpdRequestDto
import com.valroto.android.foxkit.profile.api.client.internal.model.LoginMvpdRequestDtoV2
import com.valroto.android.foxkit.profile.api.client.internal.model.LoginRegCodeDto
import com.valroto.android.foxkit.profile.api.client.internal.model.LoginRequestDto
import com.valroto.android.foxkit.profile.api.client.internal.model.LoginRequestDtoV2
import com.valroto.android.foxkit.profile.api.client.internal.model.PreferencesDto
import com.valroto.android.foxkit.profile.api.client.internal.model.RegisterRequestDto
import com.valroto.android.foxkit.profile.api.client.internal.model.RegisterRequestDtoV2
import com.valroto.android.foxkit.profile.api.client.internal.model.ResetRequestDto
import com.valroto.android.foxkit.profile.api.client.internal.model.ResetRequestDtoV2
import com.valroto.android.foxkit.profile.api.client.internal.model.SendVerificationEmailDto
import com.valroto.android.foxkit.profile.api.client.internal.model.SetAccountRegCodeStatusDto
import com.valroto.android.foxkit.profile.api.client.internal.model.UnlinkAccountDto
import com.valroto.android.foxkit.profile.api.client.internal.model.UpdateRaptorFavoritesDto
import com.valroto.android.foxkit.profile.api.client.internal.model.UpdateRequestDto
import com.valroto.android.foxkit.profile.api.client.internal.model.UpdateSportsFavoritesDto
import com.valroto.android.foxkit.profile.api.client.internal.model.UpdateWatchTrackerDto
import com.valroto.android.foxkit.profile.api.client.internal.model.ValidateRegCodeDto
import com.valroto.android.foxkit.profile.api.client.internal.model.XIDDto
import com.valroto.android.foxkit.profile.api.client.internal.model.XIDEventDto
import com.valroto.android.foxkit.profile.api.enums.Enum
import com.valroto.android.foxkit.profile.api.model.Boi
import com.valroto.android.foxkit.profile.api.model.Favorites
import com.valroto.android.foxkit.profile.api.model.PyxisData
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodeJwtRequest
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodeJwtRequestV2
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodeRequest
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodeRequestV2
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodeStatusRequest
import com.valroto.android.foxkit.profile.api.requests.CreateBookmarkRequest
import com.valroto.android.foxkit.profile.api.requests.CreateConsolidatedFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.CreateMagicLinkRequest
import com.valroto.android.foxkit.profile.api.requests.CreateRaptorBookmarkRequest
import com.valroto.android.foxkit.profile.api.requests.DeleteConsolidatedFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.DeleteRaptorFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.DeleteSessionRequest
import com.valroto.android.foxkit.profile.api.requests.FavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.GetMagicLinkTokensRequest
import com.valroto.android.foxkit.profile.api.requests.GraphRequest
import com.valroto.android.foxkit.profile.api.requests.LinkAccountRequest
import com.valroto.android.foxkit.profile.api.requests.LoginMvpdRequest
import com.valroto.android.foxkit.profile.api.requests.LoginMvpdRequestV2
import com.valroto.android.foxkit.profile.api.requests.LoginRegCodeRequest
import com.valroto.android.foxkit.profile.api.requests.LoginRequest
import com.valroto.android.foxkit.profile.api.requests.LoginRequestV2
import com.valroto.android.foxkit.profile.api.requests.ProfileFlagRequest
import com.valroto.android.foxkit.profile.api.requests.RegisterRequest
import com.valroto.android.foxkit.profile.api.requests.RegisterRequestV2
import com.valroto.android.foxkit.profile.api.requests.ResetRequest
import com.valroto.android.foxkit.profile.api.requests.ResetRequestV2
import com.valroto.android.foxkit.profile.api.requests.SendVerificationEmailRequest
import com.valroto.android.foxkit.profile.api.requests.SetAccountRegCodeStatusRequest
import com.valroto.android.foxkit.profile.api.requests.SetPreferencesRequest
import com.valroto.android.foxkit.profile.api.requests.SetRaptorUserPreferencesRequest
import com.valroto.android.foxkit.profile.api.requests.UnlinkAccountRequest
import com.valroto.android.foxkit.profile.api.requests.UpdateRaptorFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.UpdateRequest
import com.valroto.android.foxkit.profile.api.requests.UpdateSportsFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.UpdateWatchTrackerRequest
import com.valroto.android.foxkit.profile.api.requests.ValidateRegCodeRequest
import com.valroto.android.foxkit.profile.api.requests.XIDEventRequest
import com.valroto.android.foxkit.profile.api.requests.XIDRequest
import com.valroto.android.foxkit.profile.api.responses.CreateBookmarkResponse
import com.valroto.android.foxkit.profile.api.responses.Favorite
import com.valroto.android.foxkit.profile.api.responses.RaptorFavorites
import com.valroto.android.foxkit.profile.api.room.entity.BookmarkEntity
import com.valroto.android.foxkit.profile.api.room.entity.FavoriteEntity
import com.valroto.android.foxkit.profile.api.utils.Utils

import kotlin.math.roundToInt

/**
 * Prefix tested against Build.MODEL, ignoring case, in the XID event adapter. A match selects
 * FIRE_OS as the operating system and FIRE_TV as the fallback platform, so changing this value
 * changes both decisions together.
 */
private const val AMAZON_FIRE_TV_MODEL = "AFT"

/**
 * Copies regCode and deviceId into AccountRegCodeJwtDto and is marked for removal; adaptV2 below
 * builds the V2 DTO from the V2 request with the same two fields.
 */
@DeprecatedInfo(forRemoval = true, since = "2.10.0")
internal fun adapt(accountRegCodeJwtRequest: AccountRegCodeJwtRequest) = AccountRegCodeJwtDto(
    regCode = accountRegCodeJwtRequest.regCode,
    deviceId = accountRegCodeJwtRequest.deviceId,
)

/**
 * Named adaptV2 rather than overloading adapt, so callers must use this name to get
 * AccountRegCodeJwtDtoV2.
 */
internal fun adaptV2(accountRegCodeJwtRequest: AccountRegCodeJwtRequestV2) = AccountRegCodeJwtDtoV2(
    regCode = accountRegCodeJwtRequest.regCode,
    deviceId = accountRegCodeJwtRequest.deviceId,
)

/**
 * Copies all nine registration-code fields field for field, with no checks or defaults applied
 * here.
 */
internal fun adapt(accountRegCodeRequest: AccountRegCodeRequest) = AccountRegCodeRequestDto(
    deviceId = accountRegCodeRequest.deviceId,
    isRegister = accountRegCodeRequest.isRegister,
    isMvpd = accountRegCodeRequest.isMvpd,
    mvpdId = accountRegCodeRequest.mvpdId,
    linkedMvpd = accountRegCodeRequest.linkedMvpd,
    unlinkedMvpd = accountRegCodeRequest.unlinkedMvpd,
    linkingStatus = accountRegCodeRequest.linkingStatus,
    firstScreenVersion = accountRegCodeRequest.firstScreenVersion,
    secondScreenVersion = accountRegCodeRequest.secondScreenVersion,
)

/**
 * Takes the same CreateBookmarkRequest as the deprecated adapt overload further down and copies
 * the same four fields; only the target DTO differs, so the function name decides what is sent.
 */
internal fun adaptV2(bookmarkRequest: CreateBookmarkRequest) = CreateBookmarkRequestDtoV2(
    videoId = bookmarkRequest.videoId,
    bookmarkTime = bookmarkRequest.bookmarkTime,
    format = bookmarkRequest.format,
    platform = bookmarkRequest.platform,
)

/**
 * The V2 request maps onto the same AccountRegCodeRequestDto as the V1 request, so a field added
 * to that DTO has to be filled in both overloads.
 */
internal fun adapt(accountRegCodeRequestV2: AccountRegCodeRequestV2) = AccountRegCodeRequestDto(
    deviceId = accountRegCodeRequestV2.deviceId,
    isRegister = accountRegCodeRequestV2.isRegister,
    isMvpd = accountRegCodeRequestV2.isMvpd,
    mvpdId = accountRegCodeRequestV2.mvpdId,
    linkedMvpd = accountRegCodeRequestV2.linkedMvpd,
    unlinkedMvpd = accountRegCodeRequestV2.unlinkedMvpd,
    linkingStatus = accountRegCodeRequestV2.linkingStatus,
    firstScreenVersion = accountRegCodeRequestV2.firstScreenVersion,
    secondScreenVersion = accountRegCodeRequestV2.secondScreenVersion,
)

/**
 * Copies the five MVPD login fields, receipts included, into the V2 DTO; the deprecated
 * adapt(LoginMvpdRequest) copies the same names into LoginMvpdRequestDto.
 */
internal fun adaptV2(loginMvpdRequest: LoginMvpdRequestV2) = LoginMvpdRequestDtoV2(
    mvpd = loginMvpdRequest.mvpd,
    mvpdHash = loginMvpdRequest.mvpdHash,
    deviceId = loginMvpdRequest.deviceId,
    idfv = loginMvpdRequest.idfv,
    receipts = loginMvpdRequest.receipts,
)

/**
 * Only regCode and deviceId go into the status query.
 */
internal fun adapt(accountRegCodeStatusRequest: AccountRegCodeStatusRequest) = AccountRegCodeStatusRequestDto(
    regCode = accountRegCodeStatusRequest.regCode,
    deviceId = accountRegCodeStatusRequest.deviceId,
)

/**
 * Unlike the deprecated adapt(LoginRequest), this mapping also carries userType and
 * isTermsOfServiceAgreementNeeded alongside the credentials, tokens and receipts.
 */
internal fun adaptV2(loginRequest: LoginRequestV2) = LoginRequestDtoV2(
    email = loginRequest.email,
    password = loginRequest.password,
    userType = loginRequest.userType,
    deviceId = loginRequest.deviceId,
    facebookToken = loginRequest.facebookToken,
    googleToken = loginRequest.googleToken,
    recaptchaToken = loginRequest.recaptchaToken,
    isTermsOfServiceAgreementNeeded = loginRequest.isTermsOfServiceAgreementNeeded,
    receipts = loginRequest.receipts,
)

/**
 * Marked for removal; builds CreateBookmarkRequestDto from the same four fields that
 * adaptV2(CreateBookmarkRequest) copies.
 */
@DeprecatedInfo(forRemoval = true, since = "2.5.0")
internal fun adapt(bookmarkRequest: CreateBookmarkRequest) = CreateBookmarkRequestDto(
    videoId = bookmarkRequest.videoId,
    bookmarkTime = bookmarkRequest.bookmarkTime,
    format = bookmarkRequest.format,
    platform = bookmarkRequest.platform,
)

/**
 * Named arguments keep these twenty copies correct even if the DTO constructor is reordered. The
 * request's birthDate feeds the DTO's birthdate, and picture and profileComplete appear only in
 * this V2 mapping.
 */
internal fun adaptV2(registerRequest: RegisterRequestV2) = RegisterRequestDtoV2(
    email = registerRequest.email,
    password = registerRequest.password,
    newsLetter = registerRequest.newsLetter,
    firstName = registerRequest.firstName,
    lastName = registerRequest.lastName,
    gender = registerRequest.gender,
    displayName = registerRequest.displayName,
    politicalViews = registerRequest.politicalViews,
    foxNewsNewsletter = registerRequest.foxNewsNewsletter,
    householdIncome = registerRequest.householdIncome,
    picture = registerRequest.picture,
    profileComplete = registerRequest.profileComplete,
    recaptchaToken = registerRequest.recaptchaToken,
    birthdate = registerRequest.birthDate,
    facebookToken = registerRequest.facebookToken,
    deviceId = registerRequest.deviceId,
    loginType = registerRequest.loginType,
    regCode = registerRequest.regCode,
    migrateData = registerRequest.migrateData,
    stationId = registerRequest.stationId,
)

/**
 * Reuses the ordinary bookmark DTO: contentId becomes videoId, and because format and platform are
 * omitted, the DTO's default values for those parameters apply.
 */
internal fun adapt(raptorBookmarkRequest: CreateRaptorBookmarkRequest) = CreateBookmarkRequestDto(
    videoId = raptorBookmarkRequest.contentId,
    bookmarkTime = raptorBookmarkRequest.bookmarkTime,
)

/**
 * Positional arguments: email, stationId and brand must stay in the order of ResetRequestDtoV2's
 * constructor, because a swap between parameters of the same type would still compile.
 */
internal fun adaptV2(resetRequest: ResetRequestV2) = ResetRequestDtoV2(
    resetRequest.email,
    resetRequest.stationId,
    resetRequest.brand,
)

/**
 * The first argument is the list that Utils.format builds from the whole request; isFullList,
 * domains and orderUse follow positionally.
 */
internal fun adapt(favoritesRequest: CreateConsolidatedFavoritesRequest): CreateConsolidatedFavoritesDto {
    return CreateConsolidatedFavoritesDto(
        Utils.format(favoritesRequest),
        favoritesRequest.isFullList,
        favoritesRequest.domains,
        favoritesRequest.orderUse
    )
}

/**
 * Carries the request's single fi value into CreateFlagDto.
 */
internal fun adapt(profileFlagRequest: ProfileFlagRequest) = CreateFlagDto(
    fi = profileFlagRequest.fi,
)

/**
 * Copies the eight magic-link fields unchanged; codeChallenge and state are passed as given, and
 * nothing here derives them.
 */
internal fun adapt(magicLinkRequest: CreateMagicLinkRequest): CreateMagicLinkDto {
    return CreateMagicLinkDto(
        email = magicLinkRequest.email,
        clientId = magicLinkRequest.clientId,
        redirectUrl = magicLinkRequest.redirectUrl,
        codeChallenge = magicLinkRequest.codeChallenge,
        state = magicLinkRequest.state,
        recaptchaToken = magicLinkRequest.recaptchaToken,
        xid = magicLinkRequest.xid,
        referrerUrl = magicLinkRequest.referrerUrl,
    )
}

/**
 * Deletion by explicit request: the request's favoriteId is sent as is.
 */
internal fun adapt(deleteRaptorFavorite: DeleteRaptorFavoritesRequest): DeleteRaptorFavoritesDto {
    return DeleteRaptorFavoritesDto(favoriteId = deleteRaptorFavorite.favoriteId)
}

/**
 * Deletion from a RaptorFavorites value uses its entity property as the favoriteId, so both
 * overloads yield the same DTO shape.
 */
internal fun adapt(favorites: RaptorFavorites): DeleteRaptorFavoritesDto {
    return DeleteRaptorFavoritesDto(favoriteId = favorites.entity)
}

/**
 * Positional arguments; accountInfo and sessionIds must match the order of DeleteSessionDto's
 * constructor.
 */
internal fun adapt(deleteSessionRequest: DeleteSessionRequest) = DeleteSessionDto(
    deleteSessionRequest.accountInfo,
    deleteSessionRequest.sessionIds,
)

/**
 * The Favorites model and the FavoritesRequest below both reduce to the same two-field
 * FavoritesDto.
 */
internal fun adapt(favorites: Favorites) = FavoritesDto(
    favoriteId = favorites.favoriteId,
    favoriteType = favorites.favoriteType,
)

internal fun adapt(favoritesRequest: FavoritesRequest) = FavoritesDto(
    favoriteId = favoritesRequest.favoriteId,
    favoriteType = favoritesRequest.favoriteType,
)

/**
 * The positional order deviceCode, grantType, codeVerifier must match GetMagicLinkTokensDto's
 * constructor.
 */
internal fun adapt(getMagicLinkTokensRequest: GetMagicLinkTokensRequest) = GetMagicLinkTokensDto(
    getMagicLinkTokensRequest.deviceCode,
    getMagicLinkTokensRequest.grantType,
    getMagicLinkTokensRequest.codeVerifier,
)

/**
 * The envelope and Trade Desk flags map onto the DTO's getLR and getTD fields.
 */
internal fun adapt(graphRequest: GraphRequest) = GraphDto(
    id = graphRequest.id,
    getLR = graphRequest.fetchSelmeMexEnvelope,
    getTD = graphRequest.fetchTradeDeskToken,
    enabled = graphRequest.enabled,
)

/**
 * The positional order email, password, googleToken, facebookToken must match LinkAccountDto; the
 * unlink adapter below takes the same fields without password.
 */
internal fun adapt(linkAccountRequest: LinkAccountRequest) = LinkAccountDto(
    linkAccountRequest.email,
    linkAccountRequest.password,
    linkAccountRequest.googleToken,
    linkAccountRequest.facebookToken,
)

/**
 * Marked for removal; copies the same five fields as adaptV2(LoginMvpdRequestV2), but into
 * LoginMvpdRequestDto.
 */
@DeprecatedInfo(forRemoval = true, since = "2.10.0")
internal fun adapt(loginMvpdRequest: LoginMvpdRequest) = LoginMvpdRequestDto(
    mvpd = loginMvpdRequest.mvpd,
    mvpdHash = loginMvpdRequest.mvpdHash,
    deviceId = loginMvpdRequest.deviceId,
    idfv = loginMvpdRequest.idfv,
    receipts = loginMvpdRequest.receipts,
)

/**
 * Only isRegister is sent for a registration-code login.
 */
internal fun adapt(loginRegCodeRequest: LoginRegCodeRequest) = LoginRegCodeDto(
    isRegister = loginRegCodeRequest.isRegister,
)

/**
 * Marked for removal; copies seven fields and leaves out the userType and terms-of-service flag
 * that the V2 login carries.
 */
@DeprecatedInfo(forRemoval = true, since = "2.10.0")
internal fun adapt(loginRequest: LoginRequest) = LoginRequestDto(
    email = loginRequest.email,
    password = loginRequest.password,
    deviceId = loginRequest.deviceId,
    facebookToken = loginRequest.facebookToken,
    googleToken = loginRequest.googleToken,
    recaptchaToken = loginRequest.recaptchaToken,
    receipts = loginRequest.receipts,
)

/**
 * Positional call with eighteen arguments. The order follows RegisterRequestDto's constructor, not
 * the V2 mapping above: here recaptchaToken comes after regCode. Reordering either side alone
 * would misassign any fields whose types match.
 */
@DeprecatedInfo(forRemoval = true, since = "2.10.0")
internal fun adapt(registerRequest: RegisterRequest) = RegisterRequestDto(
    registerRequest.email,
    registerRequest.password,
    registerRequest.newsLetter,
    registerRequest.firstName,
    registerRequest.lastName,
    registerRequest.gender,
    registerRequest.displayName,
    registerRequest.politicalViews,
    registerRequest.foxNewsNewsletter,
    registerRequest.householdIncome,
    registerRequest.birthDate,
    registerRequest.facebookToken,
    registerRequest.deviceId,
    registerRequest.loginType,
    registerRequest.regCode,
    registerRequest.recaptchaToken,
    registerRequest.migrateData,
    registerRequest.stationId,
)

/**
 * Marked for removal; unlike adaptV2(ResetRequestV2), it sends no brand.
 */
@DeprecatedInfo(forRemoval = true, since = "2.18.0")
internal fun adapt(resetRequest: ResetRequest) = ResetRequestDto(
    email = resetRequest.email,
    stationId = resetRequest.stationId,
)

/**
 * Only stationId is copied into the DTO.
 */
internal fun adapt(sendVerificationEmailRequest: SendVerificationEmailRequest) = SendVerificationEmailDto(
    stationId = sendVerificationEmailRequest.stationId,
)

/**
 * Reshapes a flat request: state and loginType go into a nested SetAccountRegCodeStatusDto.Status,
 * while both screen versions stay at the DTO's top level.
 */
internal fun adapt(setAccountRegCodeStatusRequest: SetAccountRegCodeStatusRequest) = SetAccountRegCodeStatusDto(
    secondScreenVersion = setAccountRegCodeStatusRequest.secondScreenVersion,
    status = SetAccountRegCodeStatusDto.Status(
        state = setAccountRegCodeStatusRequest.state,
        loginType = setAccountRegCodeStatusRequest.loginType,
    ),
    firstScreenVersion = setAccountRegCodeStatusRequest.firstScreenVersion,
)

/**
 * The positional order email, googleToken, facebookToken must match UnlinkAccountDto's
 * constructor.
 */
internal fun adapt(unlinkAccountRequest: UnlinkAccountRequest) = UnlinkAccountDto(
    unlinkAccountRequest.email,
    unlinkAccountRequest.googleToken,
    unlinkAccountRequest.facebookToken,
)

/**
 * favorites is passed through with no filtering or conversion.
 */
internal fun adapt(updateRaptorFavoritesRequest: UpdateRaptorFavoritesRequest) = UpdateRaptorFavoritesDto(
    favorites = updateRaptorFavoritesRequest.favorites,
)

/**
 * Carries both the current password and newPassword alongside the profile fields; birthDate is
 * renamed to the DTO's birthdate.
 */
internal fun adapt(updateRequest: UpdateRequest) = UpdateRequestDto(
    password = updateRequest.password,
    newPassword = updateRequest.newPassword,
    newsLetter = updateRequest.newsLetter,
    firstName = updateRequest.firstName,
    lastName = updateRequest.lastName,
    email = updateRequest.email,
    displayName = updateRequest.displayName,
    politicalViews = updateRequest.politicalViews,
    foxNewsNewsletter = updateRequest.foxNewsNewsletter,
    householdIncome = updateRequest.householdIncome,
    gender = updateRequest.gender,
    birthdate = updateRequest.birthDate,
)

/**
 * Same pass-through as the content favorites update above, applied to sports favorites.
 */
internal fun adapt(updateSportsFavoritesRequest: UpdateSportsFavoritesRequest) = UpdateSportsFavoritesDto(
    favorites = updateSportsFavoritesRequest.favorites,
)

/**
 * entityId and progress are forwarded unchanged; no range check on progress is done here.
 */
internal fun adapt(updateWatchTrackerRequest: UpdateWatchTrackerRequest) = UpdateWatchTrackerDto(
    entityId = updateWatchTrackerRequest.entityId,
    progress = updateWatchTrackerRequest.progress,
)

internal fun adapt(validateRegCodeRequest: ValidateRegCodeRequest) = ValidateRegCodeDto(
    regCode = validateRegCodeRequest.regCode,
)

/**
 * Sends the xid alone; the event adapter below places the xid twice, once in PyxisData and once
 * inside Boi.
 */
internal fun adapt(xidRequest: XIDRequest) = XIDDto(
    xid = xidRequest.xid,
)

/**
 * Unlike the other adapters, this one reads android.os.Build at call time, and manufacturer, OS
 * release and model fill PyxisData next to the request's fields. PyxisData takes positional
 * arguments in the order OS, originBu, eventType, manufacturer, release, Boi, usPrivacy, xid,
 * model, platform, and that order must match its constructor.
 */
internal fun adapt(xidEventRequest: XIDEventRequest) = XIDEventDto(
    origin = xidEventRequest.origin,
    scheme = xidEventRequest.scheme,
    data = PyxisData(
        // Amazon Fire TV models report Fire OS, everything else Android
        when {
            // The safe call with == true sends a null model to the else branch. For example, a
            // model of "aftx" yields FIRE_OS because case is ignored, while "XYZ-1" yields
            // ANDROID_OS.
            Build.MODEL?.startsWith(AMAZON_FIRE_TV_MODEL, ignoreCase = true) == true
                    -> Enum.OperatingSystem.FIRE_OS.toString()
            else -> Enum.OperatingSystem.ANDROID_OS.toString()
        },
        xidEventRequest.originBu,
        xidEventRequest.eventType,
        Build.MANUFACTURER,
        Build.VERSION.RELEASE,
        Boi(
            dcgProfileId = xidEventRequest.dcgProfileId,
            segmentAnonymousId = xidEventRequest.segmentAnonymousId,
            advertisingId = xidEventRequest.advertisingId,
            xid = xidEventRequest.xid,
            manufacturerId = xidEventRequest.manufacturerId,
            lastKnownProfileId = xidEventRequest.lastKnownProfileId
        ),
        xidEventRequest.usPrivacy,
        xidEventRequest.xid,
        Build.MODEL,
        xidEventRequest.deviceType ?: when {
            // A non-null deviceType from the request wins; only a null one falls back to the model
            // test, which gives FIRE_TV or ANDROID. Because this test is separate from the OS test
            // above, a supplied deviceType can differ from the chosen operating system.
            Build.MODEL?.startsWith(AMAZON_FIRE_TV_MODEL, ignoreCase = true) == true
                    -> Enum.Platform.FIRE_TV.toString()
            else -> Enum.Platform.ANDROID.toString()
        }
    )
)

/**
 * Rebuilds a response from a stored bookmark. The integer bookmarkTime widens to Float, and each
 * comma-joined column is split on commas with the surrounding whitespace dropped, so "a , b,c"
 * becomes [a, b, c]. Null columns stay null instead of becoming empty lists.
 */
internal fun adapt(entity: BookmarkEntity) = CreateBookmarkResponse(
    id = entity.id,
    uid = entity.uid,
    videoTitle = entity.videoTitle,
    showCode = entity.showCode,
    showTitle = entity.showTitle,
    bookmarkTime = entity.bookmarkTime?.toFloat(),
    videoType = entity.videoType,
    season = entity.season,
    episodeNumber = entity.episodeNumber,
    percentWatched = entity.percentWatched,
    watched = entity.watched,
    userAgents = entity.userAgents?.split(Regex("""\s*,\s*""")),
    ipAddresses = entity.ipAddresses?.split(Regex("""\s*,\s*""")),
    deviceIds = entity.deviceIds?.split(Regex("""\s*,\s*""")),
    platforms = entity.platforms?.split(Regex("""\s*,\s*""")),
    modified = entity.modified,
    bookmarkUpdated = entity.bookmarkUpdated,
    pubTimestamp = entity.pubTimestamp,
    created = entity.created,
)

/**
 * Copies the stored favorite straight back to the response type; isDeleted is kept as is, and this
 * adapter does no filtering on it.
 */
internal fun adapt(entity: FavoriteEntity) = Favorite(
    id = entity.id,
    favoriteId = entity.favoriteId,
    favoriteType = entity.favoriteType,
    userId = entity.userId,
    created = entity.created,
    isDeleted = entity.isDeleted,
)

/**
 * Inverse of adapt(BookmarkEntity). Lists are joined with joinToString's default ", " separator,
 * which the split regex accepts on read, so [a, b] is stored as "a, b" and read back as [a, b]. An
 * element that itself contains a comma comes back as two elements. bookmarkTime rounds to the
 * nearest integer with ties upward, so 12.5 becomes 13 and 12.4 becomes 12, and the fraction is
 * lost; NaN makes roundToInt throw.
 */
internal fun adapt(bookmark: CreateBookmarkResponse): BookmarkEntity {
    return BookmarkEntity(
        id = bookmark.id,
        uid = bookmark.uid.toString(),
        videoTitle = bookmark.videoTitle,
        showCode = bookmark.showCode,
        showTitle = bookmark.showTitle,
        bookmarkTime = bookmark.bookmarkTime?.roundToInt(),
        videoType = bookmark.videoType,
        season = bookmark.season,
        episodeNumber = bookmark.episodeNumber,
        percentWatched = bookmark.percentWatched,
        watched = bookmark.watched,
        userAgents = bookmark.userAgents?.joinToString(),
        ipAddresses = bookmark.ipAddresses?.joinToString(),
        deviceIds = bookmark.deviceIds?.joinToString(),
        platforms = bookmark.platforms?.joinToString(),
        modified = bookmark.modified,
        bookmarkUpdated = bookmark.bookmarkUpdated,
        pubTimestamp = bookmark.pubTimestamp,
        created = bookmark.created,
    )
}

/**
 * favoriteId is stored as its toString() form; the other five fields copy straight across.
 */
internal fun adapt(favorite: Favorite): FavoriteEntity {
    return FavoriteEntity(
        id = favorite.id,
        favoriteId = favorite.favoriteId.toString(),
        favoriteType = favorite.favoriteType,
        userId = favorite.userId,
        created = favorite.created,
        isDeleted = favorite.isDeleted,
    )
}

/**
 * Returns Utils.format's list for the request directly: deletion sends only the list, while the
 * create path above wraps a format result together with flags.
 */
internal fun adapt(favoritesRequest: DeleteConsolidatedFavoritesRequest): List<ConsolidatedFavoritesDto> {
    return Utils.format(favoritesRequest)
}

/**
 * Each key/value entry of request.preferences becomes one PreferencesDto, in iteration order; with
 * no entries, the result is an empty list.
 */
internal fun adapt(request: SetPreferencesRequest): List<PreferencesDto> {
    val preferenceList = mutableListOf<PreferencesDto>()
    for ((key, value) in request.preferences) {
        preferenceList.add(PreferencesDto(key = key, value = value))
    }
    return preferenceList
}

/**
 * Same conversion as adapt(SetPreferencesRequest), so a change to PreferencesDto has to be made in
 * both loops.
 */
internal fun adapt(request: SetRaptorUserPreferencesRequest): List<PreferencesDto> {
    val preferenceList = mutableListOf<PreferencesDto>()
    for ((key, value) in request.preferences) {
        preferenceList.add(PreferencesDto(key = key, value = value))
    }
    return preferenceList
}
