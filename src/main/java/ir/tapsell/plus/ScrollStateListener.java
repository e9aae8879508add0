/*
 * Calls Preconditions2.hideKeyboard with the service's context and word input as soon as the user
 * starts dragging the list. Idle and settling states do nothing.
 */
package ir.tapsell.plus;

import androidx.recyclerview.widget.RecyclerView;

   public final class ScrollStateListener extends RecyclerView.OnScrollListener{
        public final DictionaryWindowService service;
       public ScrollStateListener(DictionaryWindowService dictionaryViewHolder) {
           service =dictionaryViewHolder;
       }

       @Override
       public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
           if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
               Preconditions2.hideKeyboard(service.context,service.wordInput);
           }
       }
   }
