package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.ui.view.CollectionView;

public class CollectionPresenter extends BasePresenter<CollectionView> {

    /**
     * Collections are listed per user id, while add and remove identify a single collection by its
     * int id.
     */
    public void loadCollections(long userId) {
        subscriptions.a(dataManager.getCollections(userId).b(
                new CollectionListSubscriber(this)));
    }

    public void collectItem(int collectionId) {
        subscriptions.a(dataManager.addCollection(collectionId).b(new CollectionAddSubscriber
                (this)));
    }

    public void uncollectItem(int collectionId) {
        subscriptions.a(dataManager.removeCollection(collectionId).b(new
                CollectionRemoveSubscriber
                (this)));
    }

}
