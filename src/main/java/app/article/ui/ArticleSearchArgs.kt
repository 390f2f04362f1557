/*
 * Carries a search request as a Parcelable so it can be passed between Android components: a
 * title, a SearchBy mode, a value string and an optional article count. writeToParcel and
 * ArticleSearchArgsCreator.createFromParcel must use the same field order, with a flag placed
 * before the optional count.
 */
package app.article.ui

import android.os.Parcel
import android.os.Parcelable
import com.valroto.weather.android.ui.read.SearchBy

data class ArticleSearchArgs(val title: String,
                             val searchBy: SearchBy,
                             val searchByValues: String,
                             val numArticles: Int? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(searchBy.name)
        parcel.writeString(searchByValues)
        // Writes 1 before a present count and 0 when it is null; for example, numArticles = 5
        // writes 1 then 5, while null writes only 0.
        parcel.writeInt(numArticles?.let { 1 } ?: 0)
        numArticles?.let { parcel.writeInt(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleSearchArgs> = ArticleSearchArgsCreator()
    }

    class ArticleSearchArgsCreator : Parcelable.Creator<ArticleSearchArgs> {
        override fun createFromParcel(parcel: Parcel): ArticleSearchArgs {
            return ArticleSearchArgs(
                parcel.readString()!!,
                SearchBy.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<ArticleSearchArgs?> {
            return arrayOfNulls(size)
        }
    }
}
