/*
 * Orders cr_2 byte sequences position by position, comparing the int values cr_2.Q gives for each
 * byte, where the first difference decides. When one sequence is a prefix of the other, the
 * shorter sorts first.
 */
package app.ads2;

import com.google.android.gms.internal.ads.cr_2;

import java.util.Comparator;

public final class SequenceComparator
    implements Comparator
{

    public SequenceComparator()
    {
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        cr_2 first = (cr_2)obj;
        cr_2 second = (cr_2)obj1;
        ByteIterator iterator = (ByteIterator)first.iterator();
        for(ByteIterator iterator1 = (ByteIterator)second.iterator(); iterator.hasNext() && iterator1.hasNext();)
        {
            int i = Integer.compare(cr_2.Q(iterator.nextByte()), cr_2.Q(iterator1.nextByte()));
            if(i != 0)
                return i;
        }

        return Integer.compare(first.size(), second.size());
    }
}
