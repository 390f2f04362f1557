package com.valroto.android.foxkit.profile.api.scheduler

import core.ErrorLogger

/**
 * Interface to be implemented by a scheduler to periodically query the account reg code status
 * */
interface AccountRegCodeStatusSchedulerInterface<T : ErrorLogger> : BaseAccountRegCodeStatusSchedulerInterface<T>
