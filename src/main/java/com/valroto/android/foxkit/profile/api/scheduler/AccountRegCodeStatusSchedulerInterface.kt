package com.valroto.android.foxkit.profile.api.scheduler

import model.ApiModel

/**
 * Interface to be implemented by a scheduler to periodically query the account reg code status
 * */
interface AccountRegCodeStatusSchedulerInterface<T : ApiModel> : BaseAccountRegCodeStatusSchedulerInterface<T>
