/*
 * Chapter fragment subclass whose layout id is 0, adding no behaviour.
 */
package com.calrirel.picodic.flashcard;

public class FragmentExamResult extends BaseChapterFragment
{


    @Override
    public int getLayout()
    {
        return 0;
    }
}
