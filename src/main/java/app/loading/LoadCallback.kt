/*
 * Adds no members to LoadListener and only gives it another name.
 */
package app.loading

import model.ApiModel

interface LoadCallback<T : ApiModel> : LoadListener<T>
