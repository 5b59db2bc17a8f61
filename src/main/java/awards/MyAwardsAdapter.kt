package awards

/** The awards strip adapter, under the name the journal screen imports. */
typealias MyAwardsAdapter = journal.awards.AwardsAdapter2
