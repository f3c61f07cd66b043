// Acting on videos: react and who reacted, comments and replies with their reactions,
// share, save, hide, report, follow users and subscribe to channels. Every answer is computed from
// the shared collections (reacts, comments, shares, saved, hidden, reports, follows,
// subscriptions); each action on someone else's video, comment, profile or channel stores an entry
// in `notifications` and emits the socket.io event CallBackWorkerUtil listens to
// ("notification-channel-<uid>:App\Events\NotificationEvent" with action_id, action_name,
// video_id, message, the keys it parses).
'use strict';
module.exports = (app, ctx) => {
  const S = ctx.state;
  for (const k of ['follows', 'subscriptions', 'reacts', 'comments', 'shares', 'saved', 'hidden', 'reports', 'notifications']) {
    S[k] = S[k] || [];
  }
  // The detail screen's five icons send 1, 2, 3, 4 and 6; the ids the seed lacks are added here.
  S.reactions = S.reactions || [];
  for (const r of [{ id: 4, name: 'Wow', image: 'reacts/wow.png' }, { id: 6, name: 'Angry', image: 'reacts/angry.png' }]) {
    if (!S.reactions.some(o => o.id === r.id)) S.reactions.push(r);
  }
  // Report reasons and the actions offered under each (api/report_request, ReportVO/ReportActionVO).
  S.report_reasons = S.report_reasons || [
    { id: 1, name: 'Spam or misleading', actions: [{ id: 1, name: 'Hide it from me' }, { id: 2, name: 'Ask the admin to review it' }] },
    { id: 2, name: 'Violent or repulsive', actions: [{ id: 3, name: 'Ask the admin to remove it' }] },
    { id: 3, name: 'Copyright infringement', actions: [{ id: 4, name: 'Ask the admin to review it' }] },
  ];

  const num = v => parseInt(v, 10) || 0;
  const now = () => new Date().toISOString().replace('T', ' ').substr(0, 19);
  const video = id => ctx.byId('videos', num(id));
  // The user a video belongs to: its channel's owner, else its uploader.
  const videoOwner = v => {
    const c = v && v.channel_id ? ctx.byId('channels', v.channel_id) : null;
    return c ? c.owner_id : (v ? v.uploader_id : 0);
  };
  const follows = (viewer, userId) => !!viewer && S.follows.some(f => f.follower_id === viewer && f.user_id === userId);
  // A user as the reaction lists show them to `viewerId`: follow_status tells follow from unfollow.
  const userFor = (u, viewerId) => ctx.userJson(u, { follow_status: follows(viewerId, u.id), follow: follows(viewerId, u.id) ? 'follow' : 'unfollow' });

  function notify(targetUserId, actor, type, videoId, message) {
    if (!targetUserId || !actor || targetUserId === actor.id) return;
    S.notifications.push({ id: ctx.nextId('notifications'), user_id: targetUserId, actor_id: actor.id, video_id: videoId || 0, type, message, created_at: now() });
    ctx.emit('notification-channel-' + targetUserId, 'App\\Events\\NotificationEvent',
      { action_id: actor.id, action_name: type, video_id: videoId || 0, message, user_id: targetUserId });
  }

  // Requests that need a login: the token's user, else an error answer (and null).
  function login(req, res) {
    const me = ctx.userFromReq(req);
    if (!me) ctx.fail(res, 'Please log in first');
    return me;
  }

  // ---- reactions to a video ----------------------------------------------------------------
  // One reaction per user and video: a new icon replaces the old one, the same icon again takes
  // it back (the detail screen clears it locally the same way). data: the video's reaction count.
  app.post('/api/react', (req, res) => {
    const me = login(req, res); if (!me) return;
    const v = video(req.body.video_id);
    const icon = num(req.body.icon_id);
    if (!v) return ctx.fail(res, 'No such video');
    if (!S.reactions.some(r => r.id === icon)) return ctx.fail(res, 'No such reaction');
    const i = S.reacts.findIndex(r => r.user_id === me.id && r.video_id === v.id);
    if (i >= 0 && S.reacts[i].react_id === icon) {
      S.reacts.splice(i, 1);
    } else if (i >= 0) {
      S.reacts[i].react_id = icon;
    } else {
      S.reacts.push({ user_id: me.id, video_id: v.id, react_id: icon });
      notify(videoOwner(v), me, 'react to', v.id, me.name + ' reacted to your video ' + v.title);
    }
    ctx.ok(res, S.reacts.filter(r => r.video_id === v.id).length);
  });

  // Who reacted: all_data lists each user with their reaction's image; data groups the users by
  // reaction. user_id is the viewer, for whom follow_status is computed. No login needed.
  app.post('/api/react_by_user_list', (req, res) => {
    const v = video(req.body.video_id);
    if (!v) return ctx.fail(res, 'No such video');
    const viewer = num(req.body.user_id);
    const reacts = S.reacts.filter(r => r.video_id === v.id).map(r => ({ r, u: ctx.byId('users', r.user_id), kind: ctx.byId('reactions', r.react_id) }))
      .filter(o => o.u && o.kind);
    const groups = S.reactions.map(kind => ({ kind, users: reacts.filter(o => o.kind === kind).map(o => userFor(o.u, viewer)) }))
      .filter(g => g.users.length > 0);
    res.json({
      status: 'success',
      all_data: reacts.map(o => ({ user_data: userFor(o.u, viewer), image: o.kind.image })),
      data: groups.map(g => ({ user_data: g.users, image: g.kind.image })),
    });
  });

  // ---- comments and replies ----------------------------------------------------------------
  const COMMENT_PAGE = 10;
  const REPLY_PAGE = 9;
  // The commentor as CommentVO shows it: a channel comment shows the channel's name and photo
  // under the channel id; owner_id is always the user who wrote it (the app's delete check).
  function commentJson(c, viewerId) {
    const ch = c.channel_id ? ctx.byId('channels', c.channel_id) : null;
    const u = ctx.byId('users', c.user_id);
    const commentor = ch
      ? ctx.userJson(u, { user_id: ch.id, show_user_id: ch.id, user_name: ch.name, profile_photo: ch.profile_photo || '', uploader_status: 'channel' })
      : ctx.userJson(u);
    const mine = (c.reacts || []).find(r => r.user_id === viewerId);
    return {
      com_id: c.id, com_text: c.comment, created_time: ago(c.created_at), commentor, owner_id: c.user_id,
      is_like: !!mine, react_id: mine ? mine.react_id : 0,
      child_comment: S.comments.filter(o => o.parent_id === c.id).length,
    };
  }
  // created_time is relative ("5 minutes ago"), as StringUtils.getSubTimeString shortens it.
  function ago(at) {
    const secs = Math.max(1, Math.floor((Date.now() - new Date(String(at).replace(' ', 'T') + 'Z').getTime()) / 1000)) || 1;
    const units = [['year', 31536000], ['month', 2592000], ['week', 604800], ['day', 86400], ['hour', 3600], ['minute', 60], ['second', 1]];
    const [name, size] = units.find(([, n]) => secs >= n);
    const n = Math.floor(secs / size);
    return n + ' ' + name + (n === 1 ? '' : 's') + ' ago';
  }
  const newestFirst = (a, b) => b.id - a.id;
  const page = (list, p, size) => list.slice((Math.max(1, num(p)) - 1) * size, Math.max(1, num(p)) * size);

  app.post('/api/comments', (req, res) => {
    const v = video(req.body.video_id);
    if (!v) return ctx.fail(res, 'No such video');
    const list = S.comments.filter(c => c.video_id === v.id && !c.parent_id).sort(newestFirst);
    ctx.ok(res, page(list, req.body.page, COMMENT_PAGE).map(c => commentJson(c, num(req.body.user_id))));
  });

  // The parent comment with one page of its replies (oldest first) in reply_comment.
  app.post('/api/reply_comment', (req, res) => {
    const c = ctx.byId('comments', num(req.body.comment_id));
    if (!c) return ctx.fail(res, 'No such comment');
    const viewer = num(req.body.user_id);
    const replies = S.comments.filter(o => o.parent_id === c.id).sort((a, b) => a.id - b.id);
    ctx.ok(res, Object.assign(commentJson(c, viewer),
      { reply_comment: page(replies, req.body.page, REPLY_PAGE).map(r => commentJson(r, viewer)) }));
  });

  // customer_id is the user (commentor_status "customer", or empty on a user's video), or with
  // commentor_status "channel" a channel the user owns or administers; comment_id 0 makes a comment, else a reply to that comment. data: the new id.
  app.post('/api/comment_save', (req, res) => {
    const me = login(req, res); if (!me) return;
    const v = video(req.body.video_id);
    const text = String(req.body.comment || '').trim();
    const parentId = num(req.body.comment_id);
    if (!v) return ctx.fail(res, 'No such video');
    if (!text) return ctx.fail(res, 'The comment is empty');
    const parent = parentId ? ctx.byId('comments', parentId) : null;
    if (parentId && (!parent || parent.video_id !== v.id)) return ctx.fail(res, 'No such comment');
    let channelId = 0;
    if (req.body.commentor_status === 'channel') {
      const ch = ctx.byId('channels', num(req.body.customer_id));
      const admin = ch && (ch.owner_id === me.id || (S.admins || []).some(a => a.channel_id === ch.id && a.user_id === me.id));
      if (!admin) return ctx.fail(res, 'You cannot comment as this channel');
      channelId = ch.id;
    } else if (num(req.body.customer_id) !== me.id) {
      return ctx.fail(res, 'You cannot comment as this user');
    }
    const c = { id: ctx.nextId('comments'), video_id: v.id, user_id: me.id, channel_id: channelId, parent_id: parent ? parent.id : 0, comment: text, created_at: now(), reacts: [] };
    S.comments.push(c);
    if (parent) notify(parent.user_id, me, 'reply', v.id, me.name + ' replied to your comment');
    if (!parent || parent.user_id !== videoOwner(v)) notify(videoOwner(v), me, 'comment to', v.id, me.name + ' commented on your video ' + v.title);
    ctx.ok(res, c.id);
  });

  // user_id is the writer's user id, or the channel id for a channel comment; a comment goes
  // with its replies.
  app.post('/api/comment_remove', (req, res) => {
    const me = login(req, res); if (!me) return;
    const c = ctx.byId('comments', num(req.body.comment_id));
    if (!c || c.video_id !== num(req.body.video_id)) return ctx.fail(res, 'No such comment');
    const as = num(req.body.user_id);
    if (c.user_id !== me.id || as !== (c.channel_id || me.id)) return ctx.fail(res, 'You cannot remove this comment');
    for (let i = S.comments.length - 1; i >= 0; i--) {
      if (S.comments[i].id === c.id || S.comments[i].parent_id === c.id) S.comments.splice(i, 1);
    }
    ctx.ok(res);
  });

  // One reaction per user and comment; icon_id 0 takes it back. data: "react" or "unreact".
  app.post('/api/comment_reacts', (req, res) => {
    const me = login(req, res); if (!me) return;
    const c = ctx.byId('comments', num(req.body.comment_id));
    const icon = num(req.body.icon_id);
    if (!c) return ctx.fail(res, 'No such comment');
    c.reacts = (c.reacts || []).filter(r => r.user_id !== me.id);
    if (icon) {
      c.reacts.push({ user_id: me.id, react_id: icon });
      notify(c.user_id, me, 'comment react', c.video_id, me.name + ' reacted to your comment');
    }
    res.json({ status: 'success', message: icon ? 'Reacted' : 'Reaction removed', data: icon ? 'react' : 'unreact' });
  });

  // ---- share, save, hide -------------------------------------------------------------------
  // status is the privacy chosen in the share dialog, content the caption. The feed shows shares
  // to the sharer's followers (state.shares). A share's id comes from the videos' sequence, since
  // api/hide_posts takes a share's id and a video's id in the same field.
  app.post('/api/share', (req, res) => {
    const me = login(req, res); if (!me) return;
    const v = video(req.body.video_id);
    if (!v) return ctx.fail(res, 'No such video');
    if (num(req.body.created_by) !== me.id) return ctx.fail(res, 'You cannot share as this user');
    S.shares.push({ id: ctx.nextId('videos'), user_id: me.id, video_id: v.id, privacy: String(req.body.status || 'public'), content: String(req.body.content || ''), created_at: now() });
    notify(videoOwner(v), me, 'share', v.id, me.name + ' shared your video ' + v.title);
    for (const f of S.follows.filter(o => o.user_id === me.id)) {
      if (f.follower_id !== videoOwner(v)) notify(f.follower_id, me, 'share', v.id, me.name + ' shared ' + v.title);
    }
    ctx.ok(res);
  });

  // A toggle; the message says which way it went ("...saved" / "...unsaved").
  app.post('/api/save_video', (req, res) => {
    const me = login(req, res); if (!me) return;
    const v = video(req.body.video_id);
    if (!v) return ctx.fail(res, 'No such video');
    if (num(req.body.user_id) !== me.id) return ctx.fail(res, 'You cannot save for this user');
    const i = S.saved.findIndex(o => o.user_id === me.id && o.video_id === v.id);
    if (i >= 0) S.saved.splice(i, 1); else S.saved.push({ user_id: me.id, video_id: v.id });
    res.json({ status: 'success', message: i >= 0 ? 'Video unsaved' : 'Video saved' });
  });

  // video_id is the post's id as the feed gives it (its share id when it is a share, else the
  // video id); the feed leaves out what is hidden for the user.
  app.post('/api/hide_posts', (req, res) => {
    const me = login(req, res); if (!me) return;
    const id = num(req.body.video_id);
    if (num(req.body.user_id) !== me.id) return ctx.fail(res, 'You cannot hide for this user');
    if (!id) return ctx.fail(res, 'No such post');
    if (!S.hidden.some(o => o.user_id === me.id && o.video_id === id)) S.hidden.push({ user_id: me.id, video_id: id });
    ctx.ok(res, { original: { status: 'success', message: 'The post is hidden from your feed' } });
  });

  // ---- report ------------------------------------------------------------------------------
  app.post('/api/report_request', (req, res) => {
    const me = login(req, res); if (!me) return;
    ctx.ok(res, S.report_reasons.map(r => ({
      report_id: r.id, report_name: r.name,
      report_actions: r.actions.map(a => ({ report_action_id: a.id, report_action_name: a.name })),
    })));
  });

  // type "video", "channel" or "profile", reported_id the reported video, channel or user; the
  // action must be one of the reason's.
  app.post('/api/report', (req, res) => {
    const me = login(req, res); if (!me) return;
    const reason = S.report_reasons.find(r => r.id === num(req.body.report_id));
    const action = reason && reason.actions.find(a => a.id === num(req.body.reportaction_id));
    const type = String(req.body.type || '');
    if (!action) return ctx.fail(res, 'Choose a reason');
    if (num(req.body.reported_by) !== me.id) return ctx.fail(res, 'You cannot report for this user');
    if (!['video', 'channel', 'profile'].includes(type)) return ctx.fail(res, 'Unknown report type');
    S.reports.push({ id: ctx.nextId('reports'), user_id: me.id, type, item_id: num(req.body.reported_id), report_id: reason.id,
      action_id: action.id, created_at: now() });
    ctx.ok(res);
  });

  // ---- follow and subscribe ----------------------------------------------------------------
  // follower_user is the user to follow, customer_id the one who follows. data: "follow" when
  // now following, "unfollow" when no longer.
  app.post('/api/customer_follow_process', (req, res) => {
    const me = login(req, res); if (!me) return;
    const target = ctx.byId('users', num(req.body.follower_user));
    if (!target) return ctx.fail(res, 'No such user');
    if (num(req.body.customer_id) !== me.id) return ctx.fail(res, 'You cannot follow for this user');
    if (target.id === me.id) return ctx.fail(res, 'You cannot follow yourself');
    const i = S.follows.findIndex(f => f.follower_id === me.id && f.user_id === target.id);
    if (i >= 0) {
      S.follows.splice(i, 1);
      return res.json({ status: 'success', message: 'You unfollowed ' + target.name, data: 'unfollow' });
    }
    S.follows.push({ follower_id: me.id, user_id: target.id });
    notify(target.id, me, 'follower', 0, me.name + ' started following you');
    res.json({ status: 'success', message: 'You are following ' + target.name, data: 'follow' });
  });

  // data: "subscribe" when now subscribed, "unsubscribe" when no longer.
  app.post('/api/channel_subscribe_process', (req, res) => {
    const me = login(req, res); if (!me) return;
    const ch = ctx.byId('channels', num(req.body.channel_id));
    if (!ch) return ctx.fail(res, 'No such channel');
    if (num(req.body.subscriber_id) !== me.id) return ctx.fail(res, 'You cannot subscribe for this user');
    const i = S.subscriptions.findIndex(s => s.user_id === me.id && s.channel_id === ch.id);
    if (i >= 0) {
      S.subscriptions.splice(i, 1);
      return ctx.ok(res, 'unsubscribe');
    }
    S.subscriptions.push({ user_id: me.id, channel_id: ch.id });
    notify(ch.owner_id, me, 'subscriber', 0, me.name + ' subscribed to ' + ch.name);
    ctx.ok(res, 'subscribe');
  });
};
